package panels

import androidx.lifecycle.ViewModelStoreOwner

/** Gives the view-model store owner of a view model lazily: the panel's owner fragment. */
interface PanelOwnerLambda : () -> ViewModelStoreOwner
