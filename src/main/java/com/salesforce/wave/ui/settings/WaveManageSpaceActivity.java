/*
 * Signs accounts out one at a time from a manage-space screen and, once none remain, wipes the
 * app's data. handleManageSpace reads the account list on every call and logs out the first
 * account. When none are left, it stops observing logout events, asks ActivityManager to clear all
 * app data and finishes. The confirmation dialog built in z cannot be cancelled and offers only
 * sign-out and cancel buttons, each handled by a PopupDismissListener.
 */
package com.salesforce.wave.ui.settings;

import app.events.AppEventListener;

import logs.LogFactory;

import app.sdk.LogoutNotifier;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.os.Bundle;

import accounts.SessionManager;
import accounts.UserAccount;

import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.ManageSpaceActivity;
import com.salesforce.wave.R;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.StringUtils;

/**
 * Wave manage space activity.
 */
public class WaveManageSpaceActivity extends ManageSpaceActivity implements AppEventListener
{
    public static final Logger LOG = LogFactory.getLogger(WaveManageSpaceActivity.class);

    /** Account manager. */
    public SessionManager accountManager;

    /**
     * Only the first account is signed out per call: with exactly one account this activity is
     * passed to logout, with more it passes null. A null or empty list takes the wipe branch
     * instead.
     */
    public final void handleManageSpace()
    {
        LOG.logp(Level.INFO, "WaveManageSpaceActivity", "handleManageSpaceForOneUser",
                "signing out an account via manage space.");
        if (accountManager == null) {
            accountManager = SalesforceSDKManager.getInstance().getUserAccountManager();
        }
        ArrayList<UserAccount> accounts = accountManager.getAccounts();
        if (accounts != null && !accounts.isEmpty())
        {
            final int size = accounts.size();
            if (size == 1)
            {
                if (accountManager == null) {
                    accountManager = SalesforceSDKManager.getInstance().getUserAccountManager();
                }
                SalesforceSDKManager.getInstance().logout(
                        accountManager.getAccount(accounts.get(0)), this, false);
                LOG.logp(Level.INFO, "WaveManageSpaceActivity", "handleManageSpaceForOneUser",
                        "the last account is signed out.");
            }
            else if (size > 1)
            {
                if (accountManager == null) {
                    accountManager = SalesforceSDKManager.getInstance().getUserAccountManager();
                }
                SalesforceSDKManager.getInstance().logout(
                        accountManager.getAccount(accounts.get(0)), null, false);
                LOG.logp(Level.INFO, "WaveManageSpaceActivity", "handleManageSpaceForOneUser",
                        "one of the accounts is signed out.");
            }
        }
        else {
            // Stops this activity observing logout events before the app data is wiped.
            LogoutNotifier.instance.unregisterObserver(this);
            ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
            // clearApplicationUserData returns false when the request could not be made, and a
            // missing ActivityManager is logged as the same failure.
            if (am != null && am.clearApplicationUserData())
            {
                LOG.logp(Level.INFO, "WaveManageSpaceActivity",
                        "clearApplicationData", "cleared application data");
            }
            else {
                LOG.logp(Level.SEVERE, "WaveManageSpaceActivity",
                        "clearApplicationData", "failed to clear application data");
            }
            // Finishes whether or not the wipe succeeded.
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Done before super.onCreate, so it comes before everything the base class does during
        // creation.
        StringUtils.initialize(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final AlertDialog z()
    {
        // With setCancelable(false), neither back nor an outside tap dismisses the dialog; the two
        // listeners share one class and differ only by the 0 or 1 passed in, for the sign-out and
        // cancel buttons respectively.
        return new AlertDialog.Builder(this, R.style.ManageSpaceDialogTheme)
                .setMessage(R.string.account_clear_all_accounts_message)
                .setCancelable(false)
                .setPositiveButton(
                        getString(R.string.account_signout_button_label),
                        new app.settings.PopupDismissListener(this, 0))
                .setNegativeButton(
                        getString(R.string.account_sign_in_cancel),
                        new app.settings.PopupDismissListener(this, 1)
                )
                .create();
    }
}
