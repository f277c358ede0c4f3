/*
 * Builds the home view model from shared repository singletons, analytics and a ServiceFactory
 * kept as uiPrefs. Any other requested class is rejected with an IllegalArgumentException.
 */
package app.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import com.salesforce.easdk.impl.data.home.DefaultHomeListRepository
import sdk.bootstrap.AnalyticsSdk
import sdk.bootstrap.ServiceFactory

class HomeViewModelFactory : ViewModelProvider.Factory {
    private val uiPrefs: ServiceFactory

    init {
        val homeRepo = ServiceFactory(7)
        val collectionRepo = ServiceFactory(8)
        val favoritesRepo = ServiceFactory(9)
        val eventBus =  ServiceFactory(10)
        // uiPrefs is the only ServiceFactory created here that is kept, and it is handed to every
        // view model this factory builds.
        uiPrefs =  ServiceFactory(11)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The unchecked cast to T depends on the class the caller requested.
            modelClass.isAssignableFrom(AssetsViewModel::class.java) -> {
                HomeSummaryViewModel(
                    DefaultHomeListRepository.getInstance(),
                    CollectionRepo.instance,
                    FavoritesRepo.instance,
                    AnalyticsSdk.getAnalytics(),
                    uiPrefs
                ) as T
            }
            else -> throw IllegalArgumentException("Unsupported view model class, $modelClass")
        }
    }

}
