@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.dashboard

import android.view.View
import android.view.autofill.AutofillId
import android.widget.EditText
import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap
import androidx.compose.ui.contentcapture.ContentCaptureSessionWrapper
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.customview.widget.ViewDragHelper
import app.capture.ListDelegate
import app.dashboard3.DashboardController
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import globalfilter.ui.GlobalFilterCallback
import ui.semantics.Properties

// The call forms DashboardTask uses, handed on to the served libraries' members. Members that are
// private there (the content-capture manager's passes and fields, the side sheet's drag helper and
// state setter) are reached by reflection on the served class.

private fun Any.declaredField(owner: Class<*>, name: String): java.lang.reflect.Field =
    owner.getDeclaredField(name).apply { isAccessible = true }

private fun Any.callDeclared(owner: Class<*>, name: String, types: Array<Class<*>>, vararg args: Any?): Any? =
    owner.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(this, *args)

/** Content capture is on for this view (the manager's isEnabled). */
internal fun ListDelegate.isActive(): Boolean = isEnabled

internal fun ListDelegate.currentNodes(): IntObjectMap<SemanticsNodeWithAdjustedBounds> = currentSemanticsNodes

internal val ListDelegate.captureSession: ContentCaptureSessionWrapper? get() = contentCaptureSession

@Suppress("UNCHECKED_CAST")
internal val ListDelegate.previousNodes: MutableIntObjectMap<SemanticsNodeCopy>
    get() = declaredField(ListDelegate::class.java, "previousSemanticsNodes").get(this) as MutableIntObjectMap<SemanticsNodeCopy>

internal var ListDelegate.previousRoot: SemanticsNodeCopy
    get() = declaredField(ListDelegate::class.java, "previousSemanticsRoot").get(this) as SemanticsNodeCopy
    set(value) = declaredField(ListDelegate::class.java, "previousSemanticsRoot").set(this, value)

/** Whether a change check is pending (the manager's checkingForSemanticsChanges). */
internal var ListDelegate.pendingUpdate: Boolean
    get() = declaredField(ListDelegate::class.java, "checkingForSemanticsChanges").getBoolean(this)
    set(value) = declaredField(ListDelegate::class.java, "checkingForSemanticsChanges").setBoolean(this, value)

/** Reports the nodes gone since the last pass (the served manager tracks them itself). */
internal fun ListDelegate.updateSemantics(root: SemanticsNode, previous: SemanticsNodeCopy) {
    callDeclared(ListDelegate::class.java, "sendContentCaptureDisappearEvents", arrayOf())
}

/** Reports the nodes that appeared under root since the previous snapshot. */
internal fun ListDelegate.updateStructure(root: SemanticsNode, previous: SemanticsNodeCopy) {
    callDeclared(
        ListDelegate::class.java, "sendContentCaptureAppearEvents",
        arrayOf(SemanticsNode::class.java, SemanticsNodeCopy::class.java), root, previous,
    )
}

/** The unmerged root node, which content capture walks. */
fun SemanticsOwner.rootNode(): SemanticsNode = unmergedRootSemanticsNode

internal val SlotEntryNode.node: SemanticsNode get() = semanticsNode

internal val SemanticsNodeCopy.config: SemanticsConfiguration get() = unmergedConfig

/** The session itself: the served wrapper holds the platform session and its view. */
val ContentCaptureSessionWrapper.session: ContentCaptureSessionWrapper get() = this

/** The view the session reports for, when it is the compat wrapper. */
val ContentCaptureSessionWrapper.view: View?
    get() = (this as? ContentCaptureSessionCompat)?.let { declaredField(ContentCaptureSessionCompat::class.java, "mView").get(it) as View? }

val Properties.text: SemanticsPropertyKey<List<androidx.compose.ui.text.AnnotatedString>> get() = SemanticsProperties.Text

/** The value of key in config, or null (SemanticsConfiguration.getOrNull). */
fun com.bumptech.glide.d_2.p(config: Any?, key: SemanticsPropertyKey<*>): Any? = (config as SemanticsConfiguration).getOrNull(key)

/** The behavior's drag helper (private viewDragHelper). */
val SideSheetBehavior<*>.t: ViewDragHelper?
    get() = declaredField(SideSheetBehavior::class.java, "viewDragHelper").get(this) as ViewDragHelper?

val SideSheetBehavior<*>.s: Int get() = state

/** Sets the state without settling (package-private setStateInternal). */
fun SideSheetBehavior<*>.x(state: Int) {
    callDeclared(SideSheetBehavior::class.java, "setStateInternal", arrayOf(Int::class.javaPrimitiveType!!), state)
}

fun ViewDragHelper.continueSettling(): Boolean = continueSettling(true)

/** The layout's edit text, laid out again once the end icon has its size. */
val TextInputLayout.o_3: EditText get() = editText!!

val GlobalFilterCallback.state: com.bugsnag.android.B_2 get() = owner

/** The dashboard's usage summary, which the filter task records "Global Filters" in. */
val DashboardController.analytics: app.analytics.DashboardSummaryEvent get() = dashboardSummary

fun app.analytics.DashboardSummaryEvent.logEvent(name: String, value: String) = updateAttribute(name, value)

/** The filter widget's title, which labels the global filter set. */
val app.filter.ui.FilterWidget.label: String get() = titleText

/** The view the tab bar centres its checked tab against: the scroll view it scrolls. */
val app.ui.binding.ScrollableChipsBinding.indicator: View get() = scrollView

private typealias SlotEntryNode = SemanticsNodeWithAdjustedBounds

/** The task a finished query posts (DeferredUiTask's renderer form), under the name the query listener builds it by. */
fun DashboardTask(flag: Boolean, renderer: app.dashboard3.DashboardRenderer, stepName: String?): Runnable =
    app.lens.actions.DeferredUiTask(flag, renderer, stepName)
