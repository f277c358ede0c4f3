package app.datefilter.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.datefilter.DateSelectorArgs
import dateFilter.DateFilterViewModel
import dateFilter.SliderSwitchMap

/**
 * The date selector's view-model factory: the view model it makes is built from the selector's
 * [args] (a class taking them), or with no arguments when its class takes none.
 */
class DateSelectorState(val args: DateSelectorArgs) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The date filter view model is the selector's state, which its arguments start.
        @Suppress("UNCHECKED_CAST")
        if (modelClass == DateFilterViewModel::class.java) return SliderSwitchMap(args) as T
        val withArgs = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0] == DateSelectorArgs::class.java
        }
        @Suppress("UNCHECKED_CAST")
        return if (withArgs != null) withArgs.newInstance(args) as T else modelClass.getDeclaredConstructor().newInstance()
    }
}
