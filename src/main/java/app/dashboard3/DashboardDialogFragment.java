/*
 * Builds a dialog with a title and one positive button. A click on that button goes through
 * DialogClickListener with selector 0, which reports a result to this fragment's target fragment.
 */
package app.dashboard3;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.alert.DialogParams;
import app.dialog.DialogBuilder;

public class DashboardDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(requireContext(), 2132017656);
        DialogParams params = (DialogParams) builder.params;
        params.title = params.context.getText(2131952220);
        // Passing this fragment lets the listener read its target fragment and request code at the
        // moment of the click.
        DialogClickListener listener = new DialogClickListener(this, 0);
        params.positiveText = params.context.getText(2131952378);
        params.positiveListener = listener;
        return builder.create();
    }
}
