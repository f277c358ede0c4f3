/*
 * Two shared instances pick their behavior by kind. Kind 0 reads the Context from the node's
 * composition locals and returns JsChart.FOR_LEANBACK when the device has the leanback feature,
 * and PopupDismissListener.DEFAULT otherwise. Any other kind returns whether the controller's mode
 * differs from 2.
 */
package app.coroutine

import android.content.Context
import app.dispatch.LocalContextKey
import app.runtime.ComposeNode
import app.runtime.CompositionLocals
import app.ui.LensPanelController

class FeatureCheckLambda(val kind: Int) : Function1<Any?, Any?> {

    companion object {
        val LEANBACK = FeatureCheckLambda(kind = 0)
        val NON_LEANBACK = FeatureCheckLambda(kind = 1)
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // p1 must be a ComposeNode for kind 0 and a LensPanelController for other kinds,
                // or the cast throws.
                val context = CompositionLocals.currentValue(
                    p1 as ComposeNode,
                    LocalContextKey.context
                ) as Context

                if (context.packageManager.hasSystemFeature("android.software.leanback")) {
                    JsChart.FOR_LEANBACK
                } else {
                    PopupDismissListener.DEFAULT
                }
            }
            else -> {
                !((p1 as LensPanelController).mode == 2)
            }
        }
    }
}
