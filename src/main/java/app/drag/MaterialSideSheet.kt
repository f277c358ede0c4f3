package app.drag

/** androidx.customview's drag helper, which material's SideSheetBehavior settles its sheet with. */
typealias MaterialSideSheet = androidx.customview.widget.ViewDragHelper
