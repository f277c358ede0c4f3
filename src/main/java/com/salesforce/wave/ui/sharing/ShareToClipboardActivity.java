package com.salesforce.wave.ui.sharing;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;

/**
 * The share chooser's clipboard target: copies the shared link (EXTRA_TEXT), labelled with the
 * share's subject, to the clipboard, then closes.
 */
public class ShareToClipboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CharSequence link = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (link != null) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(intent.getStringExtra(Intent.EXTRA_SUBJECT), link));
        }
        finish();
    }
}
