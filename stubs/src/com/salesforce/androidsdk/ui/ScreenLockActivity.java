package com.salesforce.androidsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * Stand-in for the maker's SDK screen-lock activity: a plain screen with an unlock button that
 * closes it.
 */
public class ScreenLockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button unlock = new Button(this);
        unlock.setText("Unlock");
        unlock.setOnClickListener(v -> finish());
        setContentView(unlock);
    }
}
