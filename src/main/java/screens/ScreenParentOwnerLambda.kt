package screens

import androidx.lifecycle.ViewModelStoreOwner

/** Gives the view-model store owner of a view model lazily: the screen fragment's parent. */
interface ScreenParentOwnerLambda : () -> ViewModelStoreOwner
