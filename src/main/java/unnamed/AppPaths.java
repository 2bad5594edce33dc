package unnamed;

import android.os.Environment;

/**
 * The app's folders under external storage: the archives it makes and the files it extracts.
 */
public class AppPaths {
    public static String baseDir = Environment.getExternalStorageDirectory() + "/Zip Folders/";
    public static String tempDir = Environment.getExternalStorageDirectory() + "/UnZip Folders/";
}
