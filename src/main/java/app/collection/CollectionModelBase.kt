package app.collection

import androidx.lifecycle.ViewModel

/** The view model type of one collection's asset cluster, as the view model factory asks for it. */
abstract class CollectionModelBase : ViewModel()
