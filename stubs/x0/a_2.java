// Stand-in for androidx.documentfile.provider.DocumentFile (one document, over DocumentsContract).
package x0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

public class a_2 {
    public final Context a;
    public final Uri b;

    public a_2(Context context, Uri uri) {
        this.a = context;
        this.b = uri;
    }

    /** fromSingleUri */
    public static a_2 c(Context context, Uri uri) {
        return new a_2(context, uri);
    }

    /** delete */
    public boolean a() {
        try {
            return DocumentsContract.deleteDocument(a.getContentResolver(), b);
        } catch (Exception e) {
            return false;
        }
    }

    /** exists */
    public boolean b() {
        try (Cursor cursor = a.getContentResolver().query(b, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, (Bundle) null, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** getName */
    public String d() {
        return b_2.e(a, b, DocumentsContract.Document.COLUMN_DISPLAY_NAME, null);
    }

    /** getUri */
    public Uri e() {
        return b;
    }
}
