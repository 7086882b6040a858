package utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File helpers of the status saver, and its one save folder: Download/IxsaLio under external
 * storage, with Images/ and Videos/ in it.
 */
public final class FileUtils {

    public static File saveFolder(String kind) {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + File.separator + "IxsaLio" + File.separator + kind);
    }

    /**
     * Returns the first match of regex in input, or "" when there is none.
     */
    public static String findMatches(String input, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(input);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Copies the status file at path into Videos/ or Images/ of the save folder, unless a file of
     * that name is there already, and has it scanned. Returns whether the copy is there.
     */
    public static boolean saveFile(Context context, String path) {
        File source = new File(path);
        String type = URLConnection.guessContentTypeFromName(source.getName());
        File target = new File(saveFolder(type != null && type.startsWith("video") ? "Videos" : "Images"), source.getName());
        if (target.exists()) {
            return true;
        }
        try (InputStream in = new FileInputStream(source)) {
            copy(context, in, target);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes in to target, making its folder, then has the media scanner index it.
     */
    public static void copy(Context context, InputStream in, File target) throws IOException {
        File folder = target.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make " + folder);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
    }
}
