// Stand-in for androidx.documentfile.provider.TreeDocumentFile (a folder of a granted tree).
package x0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import java.util.ArrayList;

public class d_2 extends a_2 {
    /**
     * Drops the parent, which androidx keeps for getParentFile.
     */
    public d_2(a_2 parent, Context context, Uri uri) {
        super(context, uri);
    }

    /** listFiles */
    public a_2[] g() {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(b, DocumentsContract.getDocumentId(b));
        ArrayList<a_2> files = new ArrayList<>();
        try (Cursor cursor = a.getContentResolver().query(children, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, (Bundle) null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                files.add(new d_2(this, a, DocumentsContract.buildDocumentUriUsingTree(b, cursor.getString(0))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files.toArray(new a_2[0]);
    }
}
