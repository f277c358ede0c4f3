package layout

/** A child's width and height in its parent, as the views that build cells in code set them. */
typealias OrientedLayoutDimensions = android.view.ViewGroup.LayoutParams
