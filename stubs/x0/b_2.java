// Stand-in for androidx.documentfile's DocumentsContractApi19 helpers (queries over DocumentsContract).
package x0;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.TextUtils;

public final class b_2 {

    /** The column of the document as a string, or dflt. */
    public static String e(Context context, Uri uri, String column, String dflt) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, (Bundle) null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // Prints failures to standard error, where androidx logs them with Log.w.
            e.printStackTrace();
        }
        return dflt;
    }

    static long flags(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{DocumentsContract.Document.COLUMN_FLAGS}, (Bundle) null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** canRead: a read grant and a document with a type. */
    public static boolean a(Context context, Uri uri) {
        return context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED
                && !TextUtils.isEmpty(e(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE, null));
    }

    /** canWrite: a write grant and a document that can be deleted, written or created in. */
    public static boolean b(Context context, Uri uri) {
        if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String type = e(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE, null);
        long flags = flags(context, uri);
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if ((flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0) {
            return true;
        }
        if (DocumentsContract.Document.MIME_TYPE_DIR.equals(type) && (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0) {
            return true;
        }
        return (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0;
    }
}
