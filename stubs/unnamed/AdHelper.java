// Stand-in for the ad service, which is not rebuilt here: it shows no ad and opens screens at once.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class AdHelper {

    public static void processIntent(Intent intent) {
    }

    public static void loadBanner(Activity activity, int bannerId) {
    }

    /**
     * Where an ad would show first, this starts the screen straight away.
     */
    public static void launchScreen(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
