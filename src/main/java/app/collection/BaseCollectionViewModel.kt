package app.collection

import androidx.lifecycle.ViewModel

/** The collections list's view model type, as the view model factory asks for it. */
abstract class BaseCollectionViewModel : ViewModel()
