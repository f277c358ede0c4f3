package app.assets

import androidx.lifecycle.ViewModelStoreOwner
import elsalor.RiSelectionFragment

/** The owner of the selection sheet's view models: the fragment itself (viewModels()'s default producer). */
internal fun RiSelectionFragment.invoke(): ViewModelStoreOwner = this
