// Stands in for appcompat's AlertDialog.Builder as the app reaches into it: the served builder
// keeps its parameters (AlertController.AlertParams) in a private field, so they stand in
// app.alert.DialogParams here and go to the served builder when the dialog is created.
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.alert.DialogParams;

public class DialogBuilder extends AlertDialog.Builder {
    public final DialogParams params;

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        this.params = new DialogParams(getContext());
    }

    @Override
    public AlertDialog create() {
        setTitle(params.title);
        setPositiveButton(params.positiveText, params.positiveListener);
        return super.create();
    }
}
