// Stands in for appcompat's AlertController.AlertParams, which the served library keeps out of
// reach (AlertDialog.Builder holds it in a private field): the parts of an alert dialog that its
// builder fills, as the dashboard's confirmation dialog sets them.
package app.alert;

import android.content.Context;
import android.content.DialogInterface;

public class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
