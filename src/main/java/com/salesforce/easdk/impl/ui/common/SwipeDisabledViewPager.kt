/*
 * A ViewPager that never intercepts or consumes touch events, so the user cannot swipe between its
 * pages.
 */
package com.salesforce.easdk.impl.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

internal class SwipeDisabledViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Drops TouchEvents on the viewPager.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    /**
     * Does not handle the TouchEvents.
     */
    override fun onTouchEvent(ev: MotionEvent?) = false

}
