package com.salesforce.androidsdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import app.sdk.LogoutNotifier;

/**
 * Stand-in for the maker's SDK manage-space activity: the base that shows the dialog of z() when
 * it starts, registered for the SDK's events (app.sdk.LogoutNotifier) until it is destroyed (or its
 * subclass unregisters it first). Subclasses build the dialog.
 */
public class ManageSpaceActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogoutNotifier.instance.registerObserver(this);
        z().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            LogoutNotifier.instance.unregisterObserver(this);
        } catch (IllegalStateException alreadyUnregistered) {
            // WaveManageSpaceActivity unregisters itself before it clears the app's data.
        }
    }

    public AlertDialog z() {
        return new AlertDialog.Builder(this).setOnDismissListener(d -> finish()).create();
    }
}
