/*
 * A LinearLayout whose touch interception can be forced on. While intercept is true, it takes
 * every touch event from its children; otherwise it behaves as a normal LinearLayout.
 */
package com.salesforce.easdk.impl.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

internal class InterceptableLinearLayout @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet, 0) {
    var intercept = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (intercept) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
