@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package graphics

/** Compose ui's reusable graphics layer scope, under the name the lambdas use. */
typealias GraphicsScope = androidx.compose.ui.graphics.ReusableGraphicsLayerScope
