package androidx.lifecycle

/** What holds a screen's view models (the owner a viewModels producer gives), as lifecycle serves it. */
typealias H0_2 = ViewModelStoreOwner
