package sheet

import android.view.View

/**
 * Settings of a popup sheet anchored to a view, showing a message. Each setting may be changed only
 * until build(); the names in pairs (parentView/anchorView, ...) are the same settings.
 */
class BottomSheetBuilder {
    private var built = false

    var anchorView: View? = null
    var sheetPosition: SheetPosition = SheetPosition.BOTTOM

    /** Offset of the popup from its anchor, in dp. */
    var peekHeight: Int = 0

    /** How long the popup stays, in milliseconds; zero or less keeps it until it is closed. */
    var timeout: Long = -1L

    /** The message shown. */
    var systemBarAppearance: CharSequence? = null
    var isDismissible: Boolean = true
    var sheetStyle: SheetStyle = SheetStyle.DEFAULT

    /** Elevation of the popup, in dp. */
    var shadowElevation: Int = 0

    /** Theme the popup's views are made with; 0 keeps the anchor's. */
    var styleRes: Int = 0

    var parentView: View?
        get() = anchorView
        set(value) { anchorView = value }
    var position: SheetPosition
        get() = sheetPosition
        set(value) { sheetPosition = value }
    var mode: Int
        get() = peekHeight
        set(value) { peekHeight = value }
    var duration: Long
        get() = timeout
        set(value) { timeout = value }
    var title: CharSequence?
        get() = systemBarAppearance
        set(value) { systemBarAppearance = value }
    var cancelable: Boolean
        get() = isDismissible
        set(value) { isDismissible = value }
    var topDrawableRawRes: Int
        get() = shadowElevation
        set(value) { shadowElevation = value }
    var theme: Int
        get() = styleRes
        set(value) { styleRes = value }

    fun checkNotBuilt() {
        check(!built) { "The sheet was already built" }
    }

    fun ensureMutable() = checkNotBuilt()

    /** Ends the settings; a sheet needs the view it is anchored to. */
    fun build(): BottomSheetBuilder {
        checkNotBuilt()
        requireNotNull(anchorView) { "A sheet needs an anchor view" }
        built = true
        return this
    }

    fun validate() = build()
}
