package com.salesforce.androidsdk.auth.idp;

import android.app.Activity;

/**
 * Stand-in for the maker's SDK identity-provider activity. The app only names it in an explicit
 * Intent into an identity-provider app; no such app exists here.
 */
public class IDPAuthCodeActivity extends Activity {
}
