package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Writes and extracts zip archives. Errors are logged, not thrown.
 */
public class ZipManager {

    /**
     * Writes folder/zipName with one entry per file, under the file's own name. Returns whether the
     * archive was written.
     */
    public boolean zip(ArrayList<String> files, String zipName, String folder) {
        new File(folder).mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(folder, zipName)))) {
            for (String path : files) {
                File file = new File(path);
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            // No broken archive is left behind.
            Log.e("ZipManager", "zip " + zipName, e);
            new File(folder, zipName).delete();
            return false;
        }
    }

    /**
     * Writes every entry of the archive under folder, with its folders.
     */
    public void unzip(String archive, String folder) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            Log.e("ZipManager", "unzip " + archive, e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
