package com.salesforce.androidsdk.ui;

import android.app.Activity;

/**
 * Stand-in for the maker's SDK server-picker activity. Sign-in takes its server from the setting
 * (accounts.SessionManager), so there is nothing to pick: the app's code drives it as a plain
 * Activity.
 */
public class ServerPickerActivity extends Activity {
}
