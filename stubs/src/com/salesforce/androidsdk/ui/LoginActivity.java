package com.salesforce.androidsdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.salesforce.androidsdk.app.SalesforceSDKManager;

/**
 * Stand-in for the maker's SDK login screen: it signs in the one user of the setting (see
 * accounts.SessionManager), with no password check, and finishes.
 */
public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SalesforceSDKManager.getInstance().getUserAccountManager().signInFromSetting();
        setResult(RESULT_OK);
        finish();
    }

    /** Back pressed: leaves the login screen. */
    public void z() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
