package com.salesforce.androidsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.lock.AppLockHandler;
import app.sdk.AppLifecycleEvent;
import app.sdk.LogoutNotifier;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

/**
 * Stand-in for the maker's SDK login screen: it signs in the one user of the setting (see
 * accounts.SessionManager), with no password check, and finishes. Started with show_biometric (the
 * app's biometric lock), it shows the biometric prompt plainly: a button whose tap is the user's
 * answer, which unlocks the biometric lock and closes the screen.
 */
public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("show_biometric", false)) {
            Button unlock = new Button(this);
            unlock.setText("Unlock with biometrics");
            unlock.setOnClickListener(v -> {
                AppLockHandler lock = SalesforceSDKManager.getInstance().getBiometricLockManager();
                lock.setLocked(false);
                LogoutNotifier.instance.dispatchEvent(AppLifecycleEvent.AppUnlocked);
                setResult(RESULT_OK);
                finish();
            });
            setContentView(unlock);
            return;
        }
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
