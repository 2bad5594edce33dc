// Stand-in for the ad service, which is not rebuilt here: it shows no ad.
package unnamed;

import android.content.Intent;

public class IntentUtils {

    public static void checkIntent(Intent intent) {
    }
}
