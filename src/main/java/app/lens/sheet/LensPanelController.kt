package app.lens.sheet

import app.lens.actions.ExplorerPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The lens's action sheet: its views ([binding]), its bottom-sheet behaviour (starting in
 * [initialState], 5 being hidden) and the presenter its actions go to.
 */
class LensPanelController(@JvmField val initialState: Int, @JvmField var expanded: Boolean) {
    @JvmField
    var binding: Any? = null

    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    @JvmField
    var presenter: ExplorerPresenter? = null

    /** The behaviour, under the name the fragment sets it by. */
    var sheetBehavior: BottomSheetBehavior<*>?
        get() = bottomSheetBehavior
        set(value) {
            bottomSheetBehavior = value
        }

    /** The behaviour, under the name the sheet's click listener reads it by. */
    val behavior: BottomSheetBehavior<*>?
        get() = bottomSheetBehavior

    /** The presenter, as the listener of the sheet's actions. */
    val callbacks: ExplorerPresenter?
        get() = presenter
}
