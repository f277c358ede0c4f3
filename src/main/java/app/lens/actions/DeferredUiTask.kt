/*
 * Packs three unrelated deferred jobs into one Runnable, and the constructor used decides which
 * one runs. Each constructor fixes kind to 0, 1 or 2 and stores its arguments in the shared first,
 * second and flag fields. run() then casts those fields back to their real types according to
 * kind. The task keeps no other state, so whoever posts it to a handler or executor decides when
 * the work happens.
 */
package app.lens.actions

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.TaskCompletionSource
import app.dashboard3.DashboardRenderer
import app.ui.binding.AbstractCoordinatorBinding
import app.widget.BaseWidgetView
import com.salesforce.easdk.impl.bridge.runtime.runtime2.ChartRuntimeHelper
import com.salesforce.easdk.impl.data.VisualizationType
import java.util.Collections

class DeferredUiTask : Runnable {
    /**
     * Set only by the constructors; run() treats 0 and 1 specially and sends any other value to
     * the dashboard branch.
     */
    val kind: Int
    val flag: Boolean
    val first: Any
    /**
     * Nullable because kind 2 accepts a null step id; kinds 0 and 1 always receive a non-null
     * object here.
     */
    val second: Any?

    constructor(first: ExplorerPresenter, second: VisualizationType, flag: Boolean) {
        this.kind = 0
        this.first = first
        this.second = second
        this.flag = flag
    }

    constructor(first: Context, flag: Boolean, second: TaskCompletionSource<Void?>) {
        this.kind = 1
        this.first = first
        this.flag = flag
        this.second = second
    }

    constructor(flag: Boolean, first: DashboardRenderer, second: String?) {
        this.kind = 2
        this.flag = flag
        this.first = first
        this.second = second
    }

    override fun run() {
        // kind 0: lens chart-type notice, 1: notification delegate setup, else: dashboard step widgets release
        when (this.kind) {
            0 -> {
                val fragment = (this.first as ExplorerPresenter).fragment
                // A detached fragment has no context, so it takes the hiding path; the
                // requireContext() calls below would throw otherwise.
                if (this.flag || fragment.context == null) {
                    (fragment.getBinding() as AbstractCoordinatorBinding).bottomLayout.setVisibility(8)
                    (fragment.getBinding() as AbstractCoordinatorBinding).rootLayout.setVisibility(0)
                } else {
                    // Icon, title and message all come from the visualization type passed as
                    // second.
                    val context2 = fragment.requireContext()
                    val analyticsType = this.second as VisualizationType
                    val drawable = ContextCompat.getDrawable(context2, analyticsType.getThumbResId())
                    val invalidChartTypeTitle = ChartRuntimeHelper.getExplorerInvalidChartTypeTitle(analyticsType, fragment.requireContext())
                    val invalidChartMessage = ChartRuntimeHelper.getExplorerInvalidChartTypeMessages(analyticsType, fragment.requireContext())
                    (fragment.getBinding() as AbstractCoordinatorBinding).rootLayout.setVisibility(4)
                    (fragment.getBinding() as AbstractCoordinatorBinding).bottomLayout.setVisibility(0)
                    (fragment.getBinding() as AbstractCoordinatorBinding).iconView.setImageDrawable(drawable)
                    (fragment.getBinding() as AbstractCoordinatorBinding).secondaryText.setText(invalidChartTypeTitle)
                    (fragment.getBinding() as AbstractCoordinatorBinding).primaryText.setText(invalidChartMessage)
                }
            }
            1 -> {
                val context = this.first as Context
                val callback = this.second as TaskCompletionSource<Void?>
                try {
                    // Only the app's own process may change its notification delegate
                    if (Binder.getCallingUid() == context.applicationInfo.uid) {
                        // The preference is written whenever the caller is the app itself, whether
                        // flag enables or disables delegation.
                        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit().putBoolean("proxy_notification_initialized", true).apply()
                        val manager = context.getSystemService(NotificationManager::class.java)!!
                        // flag true hands delegation to the Play services package; flag false
                        // clears the delegate only if that package holds it, leaving any other
                        // delegate untouched.
                        if (this.flag) {
                            manager.setNotificationDelegate("com.google.android.gms")
                        } else if ("com.google.android.gms" == manager.getNotificationDelegate()) {
                            manager.setNotificationDelegate(null)
                        }
                    } else {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.packageName)
                    }
                } catch (th: Throwable) {
                    callback.setResult(null)
                    throw th
                }
                callback.setResult(null)
            }
            else -> {
                val renderer = this.first as DashboardRenderer
                // With flag false, a message is shown first, and only when the presenter still has
                // a fragment.
                if (!this.flag) {
                    val dashboardPresenter = renderer.presenter
                    val string = dashboardPresenter.context.getString(2131952870)
                    val it = dashboardPresenter.fragment
                    if (it != null) {
                        it.showMessage(string, false)
                    }
                }
                val widgetRegistry = renderer.widgetCollection
                val bindingId = this.second as String?
                val widgets = if (bindingId == null) Collections.EMPTY_SET else widgetRegistry.widgetsByStepId.get(bindingId) ?: Collections.EMPTY_SET
                val iterator = widgets.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as BaseWidgetView).releaseViews()
                }
            }
        }
    }
}
