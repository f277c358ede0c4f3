/*
 * A single-method callback that is handed a View.
 */
package com.salesforce.easdk.impl.util;

import android.view.View;

public interface ViewCallback {
    void onView(View v);
}
