package dialog

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/** The SDK's dialog screens: a DialogFragment, with its content layout when one is given. */
open class BaseDialogFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    DialogFragment(contentLayoutId)
