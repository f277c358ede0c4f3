// The platform's rectangle, under the shrunk name AppUtils.toPadding builds from a Compose IntRect
// (Compose's IntRect.toAndroidRect).
package padding

typealias ReportViewModel = android.graphics.Rect
