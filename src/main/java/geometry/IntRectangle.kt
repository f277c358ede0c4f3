// Compose's integer rectangle (ui-unit), under the shrunk name AppUtils uses.
package geometry

typealias IntRectangle = androidx.compose.ui.unit.IntRect
