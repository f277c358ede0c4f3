package pickers

import androidx.lifecycle.ViewModelStoreOwner

/** Gives the view-model store owner of a view model lazily: the picker's owner fragment. */
interface PickerOwnerLambda : () -> ViewModelStoreOwner
