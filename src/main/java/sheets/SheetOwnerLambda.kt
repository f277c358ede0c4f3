package sheets

import androidx.lifecycle.ViewModelStoreOwner

/** Gives the view-model store owner of a view model lazily: the sheet's owner fragment. */
interface SheetOwnerLambda : () -> ViewModelStoreOwner
