package dialogs

import androidx.fragment.app.DialogFragment

/** A dialog whose navigation arguments are read lazily from its arguments bundle. */
abstract class ArgumentsDialogFragment : DialogFragment()
