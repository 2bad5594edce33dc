package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class DialogBuilder {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
