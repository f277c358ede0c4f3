/*
 * A helper whose untyped host and enabled flag mean different things depending on the entry point.
 * Most methods cast host to the type they need: a restrictions Bundle, a FragmentManager, a scroll
 * controller, an action-bar host, a bottom sheet behavior or a Handler. An instance must therefore
 * only be used through the methods that match how host was set. getInstance builds the shared
 * restrictions-backed instance, the activity constructor prepares a FragmentManager host for
 * authenticate, and the interface overrides serve scrolling, insets and menus. enabled is a plain
 * switch in most methods and a reentrancy guard in onCloseMenu and release.
 */
package app.coroutine

import android.content.Context
import android.content.RestrictionsManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.actionbar.ActionBarHost
import app.auth.AuthCallback
import app.biometric.BiometricSupport
import app.biometric.FingerprintSupport
import app.biometric.PromptFragment
import app.biometric.PromptInfo
import app.biometric.PromptViewModel
import app.biometric.ShowPromptRunnable
import app.config.ConfigKey
import app.crypto.CryptoObjects
import app.insets.InitialPadding
import app.insets.InsetsListener
import app.insets.ViewDirection
import androidx.lifecycle.ViewModelProvider as ModelProvider
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuCallback
import com.bumptech.glide.load.engine.Resource
import app.scroll.ScrollConnection
import app.tasks.TaskRunnable
import app.text.TextDirectionAlgorithm
import app.text.TextDirections
import app.units.VelocityValue
import app.view.WindowInsetsWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.androidsdk.app.SalesforceSDKManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class BiometricHelper : ScrollConnection, InsetsListener, MenuCallback {
    /**
     * Holds whatever the constructor or getInstance supplied. A null host makes isRtlRun,
     * getRestrictionString and hasRestriction fall back to defaults, while methods that cast it
     * fail.
     */
    var host: Any? = null
    var enabled: Boolean = false

    constructor(host: Any?) {
        this.host = host
    }

    constructor(host: Any?, enabled: Boolean) {
        this.host = host
        this.enabled = enabled
    }

    /**
     * Delegates to the single-argument constructor, so the algorithm becomes host.
     */
    constructor(algorithm: TextDirectionAlgorithm?, enabled: Boolean) : this(algorithm) {
        this.enabled = enabled
    }

    /**
     * Prepares an instance for authenticate: host becomes the activity's FragmentManager, and
     * enabled is set so authenticate later passes true as host_activity to a new prompt fragment.
     */
    constructor(activity: androidx.fragment.app.FragmentActivity, executor: Executor?, callback: AuthCallback?) {
        if (executor == null) {
            throw IllegalArgumentException("Executor must not be null.")
        }
        val fragmentManager = activity.supportFragmentManager
        val provider = ModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )
        val kotlinClass = PromptViewModel::class
        val className = kotlinClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form as the default ViewModelProvider key, so this returns the same
        // PromptViewModel instance that any other lookup by class in this activity's store
        // receives.
        val viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className,
            kotlinClass
        )
        enabled = true
        host = fragmentManager
        viewModel.executor = executor
        viewModel.callback = callback
    }

    /**
     * Leaves host null and enabled false; getInstance fills both in.
     */
    constructor()

    companion object {
        @JvmField
        var instance: BiometricHelper? = null

        // Reads the app restrictions once and registers the managed features in use.
        @JvmStatic
        fun getInstance(context: Context): BiometricHelper? {
            if (instance == null) {
                val helper = BiometricHelper()
                // "restrictions" names the RestrictionsManager system service; host becomes the
                // app restrictions Bundle that getRestrictionString and hasRestriction read.
                val restrictions = (context.getSystemService("restrictions") as RestrictionsManager)
                    .applicationRestrictions
                helper.host = restrictions
                helper.enabled = (context.getSystemService("restrictions") as RestrictionsManager)
                    .hasRestrictionsProvider()
                // Features are registered only when a restrictions provider exists and the bundle
                // has at least one entry; a null or empty bundle registers nothing.
                if (helper.enabled && restrictions != null && !restrictions.isEmpty) {
                    SalesforceSDKManager.getInstance().registerUsedAppFeature("MM")
                    if (helper.hasRestriction(ConfigKey.RequireCertAuth) == true) {
                        SalesforceSDKManager.getInstance().registerUsedAppFeature("CT")
                    }
                }
                // The task runs on its own single thread; shutdown lets that queued task finish
                // but returns at once, so getInstance does not wait for it.
                val pool = Executors.newFixedThreadPool(1)
                pool.execute(TaskRunnable(helper, 29))
                pool.shutdown()
                // Later calls return this same object without re-reading restrictions.
                instance = helper
            }
            return instance
        }
    }

    fun isEnabled(): Boolean = enabled

    /**
     * Decides direction from the first strongly directional character among the first length
     * characters of s. It returns true for right-to-left and false for left-to-right. It returns
     * enabled when no such character is found or when host is null.
     */
    fun isRtlRun(length: Int, s: CharSequence?): Boolean {
        // length may equal s.length but not exceed it; a null s or a negative length also throws.
        if (s == null || length < 0 || s.length - length < 0) {
            throw IllegalArgumentException()
        }
        if (host == null) {
            return isEnabled()
        }
        // r stays 2 while undecided, becomes 0 for right-to-left and 1 for left-to-right, and the
        // loop stops at the first decision.
        var r: Int = 2
        for (i in 0..<length) {
            if (r != 2) break
            val directionality: Int = Character.getDirectionality(s[i]).toInt()
            val heuristic = TextDirections.defaultHeuristic
            // Character directionality 1, 2, 16 and 17 give right-to-left, and 0, 14 and 15 fall
            // through to r = 1. For "12 ab" the digits and the space leave r at 2, then 'a' sets r
            // to 1 and the result is false.
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    r = 0
                    continue
                }
                if (directionality != 14 && directionality != 15) {
                    if (directionality == 16 || directionality == 17) {
                        r = 0
                        continue
                    }
                    r = 2
                    continue
                }
            }
            r = 1
        }
        return when (r) {
            0 -> true
            1 -> {
                false
            }

            else -> {
                isEnabled()
            }
        }
    }

    /**
     * Looks the key up by its enum name; the result is null when host is null or the key is
     * missing.
     */
    fun getRestrictionString(key: ConfigKey): String? {
        return if (host != null) {
            (host as Bundle).getString(
                key.name
            )
        } else null
    }

    fun hasRestriction(
        key: ConfigKey
    ): Boolean? {
        // Never yields null despite the nullable type: a null host gives false, and
        // Bundle.getBoolean gives false for a missing or non-boolean entry.
        return host != null && (host as Bundle).getBoolean(
            key.name
        )
    }

    /**
     * Only while enabled and not already scrolling does this pass available through scrollState,
     * wrapping it in applyDirection on both sides. It returns the dispatched result as a packed
     * offset; otherwise it returns 0.
     */
    override fun afterScroll(consumed: Long, available: Long, source: Int): Long {
        if (enabled) {
            val controller = host as ScrollController
            if (!controller.scrollState.isScrolling()) {
                return controller.toOffset(
                    controller.applyDirection(
                        controller.scrollState.dispatchDelta(
                            controller.applyDirection(controller.toDelta(available))
                        )
                    )
                ).packedValue
            }
        }
        return 0L
    }

    /**
     * If any call below re-enters this method, the nested call sees enabled set and returns at
     * once.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (enabled) {
            return
        }
        enabled = true
        val actionBar = host as ActionBarHost
        val menuView = actionBar.toolbarWrapper.toolbar.menuView
        if (menuView != null) {
            val presenter = menuView.E
            if (presenter != null) {
                presenter.hideOverflow()
                val popup = presenter.overflowPopup
                // The popup window is dismissed only if it is still showing after hideOverflow.
                if (popup != null && popup.isShowing()) {
                    popup.popupWindow.dismiss()
                }
            }
        }
        // 108 is the action bar panel id
        actionBar.windowCallback.onPanelClosed(108, menu)
        // Cleared afterwards so the next close is handled again.
        enabled = false
    }

    override fun onApplyInsets(
        view: View,
        insets: WindowInsetsWrapper,
        padding: InitialPadding
    ): WindowInsetsWrapper {
        // Applies system-bar insets to padding and margins as the behavior's flags select.
        // Horizontal and bottom padding start from the initial padding, so repeated passes do not
        // add an inset twice.
        val impl = insets.impl
        val systemBars = impl.getInsets(7)
        val gestures = impl.getInsets(32)
        val top = systemBars.top
        val behavior = host as BottomSheetBehavior<*>
        // The top system-bar inset is recorded on the behavior regardless of any flag.
        behavior.H = top
        val rtl = ViewDirection.isRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (behavior.z) {
            behavior.G = insets.systemBottom()
            paddingBottom = behavior.G + padding.bottom
        }
        val left = systemBars.left
        if (behavior.A) {
            // In RTL, start and end swap sides: with start 8, end 16 and a left inset of 24,
            // paddingLeft is 16 + 24 = 40 under RTL and 8 + 24 = 32 otherwise.
            paddingLeft = (if (rtl) padding.end else padding.start) + left
        }
        val right = systemBars.right
        if (behavior.B) {
            paddingRight = (if (rtl) padding.start else padding.end) + right
        }
        // The view must carry MarginLayoutParams or this cast throws.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        if (behavior.D && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            changed = true
        }
        if (behavior.E && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            changed = true
        }
        if (behavior.F && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top
            changed = true
        }
        // Layout params are reassigned only when a margin actually changed, which avoids a layout
        // request on every pass.
        if (changed) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestures = enabled
        if (handleGestures) {
            behavior.x = gestures.bottom
        }
        // Q runs only when the bottom inset or the gesture inset was recorded above; insets are
        // returned unconsumed either way.
        if (!behavior.z && !handleGestures) {
            return insets
        }
        behavior.Q()
        return insets
    }

    /**
     * host must be a FragmentManager; a null host or saved state only logs and returns without
     * showing anything.
     */
    fun authenticate(info: PromptInfo) {
        val manager = host as androidx.fragment.app.FragmentManager?
        if (manager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
            return
        }
        if (manager.isStateSaved) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
            return
        }
        // An existing fragment under the fixed tag is reused, so repeated calls share one fragment
        // and its view model.
        var fragment = (host as androidx.fragment.app.FragmentManager)
            .findFragmentByTag("androidx.biometric.BiometricFragment") as PromptFragment?
        if (fragment == null) {
            val hostActivity = enabled
            fragment = PromptFragment()
            val bundle = Bundle()
            bundle.putBoolean("host_activity", hostActivity)
            fragment.arguments = bundle
            val transactionManager = host as androidx.fragment.app.FragmentManager
            transactionManager.beginTransaction()
                .add(fragment, "androidx.biometric.BiometricFragment")
                .commitAllowingStateLoss()
            // Runs the add synchronously so the fragment is attached before its view model and
            // context are read below.
            transactionManager.executePendingTransactions()
        }
        val viewModel = fragment.viewModel
        viewModel.promptInfo = info
        val allowed = info.allowedAuthenticators
        // 0 is replaced by 255. For example, allowed 0 on API 28 gives 255, which is not 15, so
        // the crypto object is cleared.
        val authenticators = if (allowed == 0) 255 else allowed
        val sdk = Build.VERSION.SDK_INT
        if (sdk < 30 && authenticators == 15) {
            viewModel.cryptoObject = CryptoObjects.create()
        } else {
            viewModel.cryptoObject = null
        }
        fragment.context
        // On API 29 only, has_fingerprint, has_face and has_iris are checked in turn, each
        // defaulting to a live PackageManager query. Only when all three are false is the
        // no-hardware path taken and nothing shown. Fragment arguments must be non-null here.
        if (sdk == 29) {
            val arguments = fragment.arguments
            val context1 = fragment.context
            if (!arguments!!.getBoolean(
                    "has_fingerprint",
                    context1 != null && context1.packageManager != null
                        && FingerprintSupport.isAvailable(context1.packageManager)
                )
            ) {
                val arguments1 = fragment.arguments
                val context2 = fragment.context
                if (!arguments1!!.getBoolean(
                        "has_face",
                        context2 != null && context2.packageManager != null
                            && BiometricSupport.hasFace(context2.packageManager)
                    )
                ) {
                    val arguments2 = fragment.arguments
                    val context3 = fragment.context
                    if (!arguments2!!.getBoolean(
                            "has_iris",
                            context3 != null && context3.packageManager != null
                                && BiometricSupport.hasIris(context3.packageManager)
                        )
                    ) {
                        fragment.viewModel.noBiometricHardware = true
                        fragment.onNoHardware()
                        return
                    }
                }
            }
        }
        // With delayShow set, ShowPromptRunnable shows the prompt 600 ms later instead of now.
        if (fragment.viewModel.delayShow) {
            fragment.handler.postDelayed(ShowPromptRunnable(fragment), 600L)
            return
        }
        fragment.showPrompt()
    }

    /**
     * Reports the submenu to the window callback with the same panel id used in onCloseMenu and
     * returns true, so the caller treats it as handled.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        (host as ActionBarHost).windowCallback.onMenuOpened(108, menu)
        return true
    }

    // Releases right away unless already releasing or deferred; otherwise posts it to the handler.
    @Synchronized
    fun release(resource: Resource<*>, deferred: Boolean) {
        // @Synchronized is reentrant, so if recycle calls release again on this thread, enabled is
        // already true and that resource goes to the handler as message 1.
        if (!enabled && !deferred) {
            enabled = true
            resource.recycle()
            enabled = false
        } else {
            (host as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    /**
     * A disabled helper returns zero. Otherwise the controller flings with available, and the
     * result is available less the fling's packed result, combined by VelocityValue.subtract.
     */
    override suspend fun afterFling(consumed: Long, available: Long): VelocityValue {
        val remaining = if (!enabled) {
            0L
        } else {
            val result = (host as ScrollController).fling(available)
            VelocityValue.subtract(available, result.packed)
        }
        return VelocityValue(remaining)
    }
}
