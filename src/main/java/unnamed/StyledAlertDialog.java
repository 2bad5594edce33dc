package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * An AlertDialog in the given theme.
 */
public class StyledAlertDialog extends AlertDialog {

    public StyledAlertDialog(Context context, int theme) {
        super(context, theme);
    }
}
