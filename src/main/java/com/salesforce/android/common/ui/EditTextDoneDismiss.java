/*
 * An EditText that installs a DismissOnDoneListener as its editor-action listener in its
 * two-argument constructor, the one used for XML inflation.
 */
package com.salesforce.android.common.ui;

import actions.DismissOnDoneListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextDoneDismiss extends EditText {
   public EditTextDoneDismiss(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setOnEditorActionListener(new DismissOnDoneListener());
   }
}
