package com.salesforce.easdk.impl.ui.dashboard.globalfilter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * An extension of {@link BottomSheetBehavior} for {@link View}.
 * Allows user to tap outside the expanded view to hide the view.
 */
public class BottomFilterPanelBehavior extends BottomSheetBehavior<View> {
    public BottomFilterPanelBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        // Only a down event is checked, and only when the state equals STATE_EXPANDED; all other events go
        // straight to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getState() == STATE_EXPANDED) {
            final Rect sheetRect = new Rect();
            child.getGlobalVisibleRect(sheetRect);
            // Raw coordinates are relative to the screen, as the global visible rect is, so the
            // two can be compared.
            if (!sheetRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                setState(STATE_HIDDEN);
                // Returning true here means the superclass never sees this down event.
                return true;
            }
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
