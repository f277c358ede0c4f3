package sheet

/** A bottom sheet dialog as the insets listener reaches it: the app's BottomSheetDialogBase. */
typealias SheetDialog = app.ui.accessibility.BottomSheetDialogBase
