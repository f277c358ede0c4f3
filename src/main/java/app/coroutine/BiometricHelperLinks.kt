@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import android.view.Window
import androidx.appcompat.app.ActionBar
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.view.menu.ShowableListMenu
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.DecorToolbar
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset
import androidx.core.view.WindowInsetsCompat
import app.callbacks.declaredField
import app.units.VelocityValue
import com.google.android.material.bottomsheet.BottomSheetBehavior

// The members that BiometricHelper's merged forms call on library classes, under the names the
// shrunk build gave them. Where the served library keeps the member private, it is read or written
// through the library's own field.

/** Compose foundation's scrolling logic of a scrollable (Kotlin-internal there). */
internal typealias ScrollController = ScrollingLogic

internal val ScrollingLogic.scrollState: ScrollableState get() = scrollableState

internal fun ScrollableState.isScrolling(): Boolean = isScrollInProgress

internal fun ScrollableState.dispatchDelta(delta: Float): Float = dispatchRawDelta(delta)

/** The packed offset's component along the scrollable's axis. */
internal fun ScrollingLogic.toDelta(offset: Long): Float =
    Offset(Float.fromBits((offset ushr 32).toInt()), Float.fromBits(offset.toInt())).toFloat()

internal fun ScrollingLogic.applyDirection(delta: Float): Float = delta.reverseIfNeeded()

/** The delta as an offset along the scrollable's axis. */
internal fun ScrollingLogic.toOffset(delta: Float): Offset = delta.toOffset()

/** Flings with the packed velocity [available]; the velocity left once the fling ends. */
internal suspend fun ScrollingLogic.fling(available: Long): VelocityValue =
    VelocityValue.of(doFlingAnimation(VelocityValue(available).toVelocity()))

private fun <T> BottomSheetBehavior<*>.sheetField(name: String): T = declaredField(BottomSheetBehavior::class.java, name)

private fun BottomSheetBehavior<*>.setSheetField(name: String, value: Any) {
    val field = BottomSheetBehavior::class.java.getDeclaredField(name)
    field.isAccessible = true
    field.set(this, value)
}

internal var BottomSheetBehavior<*>.H: Int
    get() = sheetField("insetTop")
    set(value) = setSheetField("insetTop", value)

internal var BottomSheetBehavior<*>.G: Int
    get() = sheetField("insetBottom")
    set(value) = setSheetField("insetBottom", value)

internal var BottomSheetBehavior<*>.x: Int
    get() = sheetField("gestureInsetBottom")
    set(value) = setSheetField("gestureInsetBottom", value)

internal val BottomSheetBehavior<*>.z: Boolean get() = sheetField("paddingBottomSystemWindowInsets")
internal val BottomSheetBehavior<*>.A: Boolean get() = sheetField("paddingLeftSystemWindowInsets")
internal val BottomSheetBehavior<*>.B: Boolean get() = sheetField("paddingRightSystemWindowInsets")
internal val BottomSheetBehavior<*>.D: Boolean get() = sheetField("marginLeftSystemWindowInsets")
internal val BottomSheetBehavior<*>.E: Boolean get() = sheetField("marginRightSystemWindowInsets")
internal val BottomSheetBehavior<*>.F: Boolean get() = sheetField("marginTopSystemWindowInsets")

/** Recomputes the peek height from the insets just stored, without animating. */
internal fun BottomSheetBehavior<*>.Q() {
    val method = BottomSheetBehavior::class.java.getDeclaredMethod("updatePeekHeight", Boolean::class.javaPrimitiveType)
    method.isAccessible = true
    method.invoke(this, false)
}

internal val WindowInsetsCompat.impl: WindowInsetsCompat get() = this

internal fun WindowInsetsCompat.systemBottom(): Int = systemWindowInsetBottom

/** The toolbar that a toolbar action bar decorates. */
internal val ActionBar.toolbarWrapper: DecorToolbar get() = declaredField(javaClass, "mDecorToolbar")

internal val ActionBar.windowCallback: Window.Callback get() = declaredField(javaClass, "mWindowCallback")

internal val DecorToolbar.toolbar: Toolbar get() = viewGroup as Toolbar

internal val Toolbar.menuView: ActionMenuView? get() = declaredField(Toolbar::class.java, "mMenuView")

/** The menu view's presenter, which appcompat keeps package-private: null until the menu has one. */
internal val ActionMenuView.E: MenuViewPresenter?
    get() = declaredField<Any?>(ActionMenuView::class.java, "mPresenter")?.let { MenuViewPresenter(this, it) }

/** The members of an action menu view's presenter that its menu callbacks call. */
internal class MenuViewPresenter(private val menuView: ActionMenuView, private val presenter: Any) {
    fun hideOverflow(): Boolean = menuView.hideOverflowMenu()

    /** The overflow menu's popup while it is open, else null. */
    val overflowPopup: MenuPopupHelper? get() = presenter.declaredField(presenter.javaClass, "mOverflowPopup")
}

internal val MenuPopupHelper.popupWindow: ShowableListMenu get() = popup
