package unnamed;

import android.app.Activity;

/**
 * The runtime permission calls of API 23 and later.
 */
public class PermissionRequester {

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
