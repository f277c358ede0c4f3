package app.ui.accessibility

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The shrunk name under which some sheets extend Material's bottom sheet dialog fragment. */
typealias BaseFragment = BottomSheetDialogFragment
