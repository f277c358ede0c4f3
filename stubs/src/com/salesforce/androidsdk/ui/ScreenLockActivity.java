package com.salesforce.androidsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.lock.ScreenLockPolicy;
import app.sdk.AppLifecycleEvent;
import app.sdk.LogoutNotifier;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

/**
 * Stand-in for the maker's SDK screen-lock activity: a plain screen with an unlock button that
 * unlocks the SDK's screen lock and closes it.
 */
public class ScreenLockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button unlock = new Button(this);
        unlock.setText("Unlock");
        unlock.setOnClickListener(v -> {
            ScreenLockPolicy lock = SalesforceSDKManager.getInstance().getScreenLockManager();
            lock.setLocked(false);
            LogoutNotifier.instance.dispatchEvent(AppLifecycleEvent.AppUnlocked);
            finish();
        });
        setContentView(unlock);
    }
}
