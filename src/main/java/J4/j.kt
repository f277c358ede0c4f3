package J4

/** A bottom sheet dialog as the accessibility delegate reaches it: the app's BottomSheetDialogBase. */
typealias j = app.ui.accessibility.BottomSheetDialogBase
