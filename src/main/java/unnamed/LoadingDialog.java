package unnamed;

import android.content.Context;

/**
 * The name FZ_Files_List gives StyledAlertDialog.
 */
public class LoadingDialog extends StyledAlertDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
