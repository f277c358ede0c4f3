package com.salesforce.androidsdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * Stand-in for the maker's SDK manage-space activity: the base that shows the dialog of z() when
 * it starts. Subclasses build the dialog.
 */
public class ManageSpaceActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        z().show();
    }

    public AlertDialog z() {
        return new AlertDialog.Builder(this).setOnDismissListener(d -> finish()).create();
    }
}
