/*
 * Locks the app for the current user by sending them to the login activity in biometric mode and
 * announcing the lock; construction only forwards its three strings to LockPolicy.
 */
package app.lock;

import accounts.UserAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import applock.AppLockCallback;

import app.sdk.AppLifecycleEvent;
import app.sdk.LogoutNotifier;

public final class AppLockHandler extends LockPolicy implements AppLockCallback {
    public static UserAccount getCurrentUser() {
        return com.salesforce.androidsdk.app.b_2.b().getUserAccountManager().f();
    }

    public final void showBiometricLock() {
        UserAccount currentUser = getCurrentUser();
        // With no current user the method does nothing: the lock flag is not set, no screen opens
        // and no event is sent.
        if (currentUser != null) {
            setLocked(true);
            Context appContext = com.salesforce.androidsdk.app.b_2.b().getAppContext();
            Bundle bundle = com.salesforce.androidsdk.app.b_2.b().getLoginOptions().toBundle();
            Intent intent = new Intent(appContext, com.salesforce.androidsdk.app.b_2.b().getLoginActivityClass());
            intent.addFlags(536870912);
            intent.addFlags(131072);
            intent.addFlags(268435456);
            // The flag is added to the bundle taken from the login options, so the login screen
            // receives it together with those options.
            bundle.putBoolean("show_biometric", true);
            intent.putExtras(bundle);
            appContext.startActivity(intent);
            // Listeners hear AppLocked only after the login activity has been started.
            LogoutNotifier.instance.dispatchEvent(AppLifecycleEvent.AppLocked);
        }
    }

    public AppLockHandler(String str, String str2, String str3) {
        super(str, str2, str3);
    }
}
