// Stand-in for androidx.core's ShareCompat stream helpers: keeps a share intent's ClipData and read grant in step with its streams.
package sharing;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class ShareClipData {
    public static void clear(Intent intent) {
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void migrateStreams(Intent intent, ArrayList<Uri> streams) {
        // The first item holds only the stream, while androidx also puts the intent's text and
        // HTML extras into it.
        ClipData clip = new ClipData(null, new String[] {intent.getType()}, new ClipData.Item(streams.get(0)));
        for (int i = 1; i < streams.size(); i++) {
            clip.addItem(new ClipData.Item(streams.get(i)));
        }
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
