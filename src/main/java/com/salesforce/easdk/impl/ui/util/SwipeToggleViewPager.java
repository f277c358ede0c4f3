package com.salesforce.easdk.impl.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

// A `ViewPager` whose touch handling (including swiping) can be switched off.
public class SwipeToggleViewPager extends ViewPager {
    /**
     * Public and mutable; the setter below writes the same field, and both touch overrides read it
     * on every event.
     */
    public boolean touchEnabled;

    public SwipeToggleViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Touch events are handled by default.
        this.touchEnabled = true;
    }

    // Sets `touchEnabled` to `false` to disable the users ability to interact
    // with the items in the `SwipeToggleViewPager`.
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** The last page transition ended on this pager (its flow data: the page's container, key and scroll offset). */
    public Object transition;

    public void setTransition(Object transition) {
        this.transition = transition;
    }

    /** Shows or hides (GONE) the page view that the adapter places at position. */
    public void setPageVisible(int position, boolean visible) {
        if (getAdapter() == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            if (getAdapter().getItemPosition(page) == position) {
                page.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Adds a page change listener (addOnPageChangeListener, under the name callers use). */
    public void b(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        // When disabled, the parent is never asked, so the pager never intercepts the gesture and
        // cannot start a swipe.
        return this.touchEnabled && super.onInterceptTouchEvent(paramMotionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Returning false marks the event as not consumed by the pager.
        return this.touchEnabled && super.onTouchEvent(paramMotionEvent);
    }
}
