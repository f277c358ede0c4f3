@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.capture

/** Compose ui's content-capture manager (DashboardTask kind 1 is its change-checking pass). */
internal typealias ListDelegate = androidx.compose.ui.contentcapture.AndroidContentCaptureManager
