package unnamed;

import android.app.Activity;

/**
 * The screen that every activity of the app extends.
 */
public class BaseActivity extends Activity {
}
