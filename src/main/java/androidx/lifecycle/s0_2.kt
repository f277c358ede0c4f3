package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** ViewModel's scope under the shrunk name its callers use: cancelled when the view model is cleared. */
object s0_2 {
    @JvmStatic
    fun l(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
