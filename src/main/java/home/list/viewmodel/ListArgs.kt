/*
 * Supplies the asset list's view model through ViewModelProvider: it reads the tab from the
 * fragment's arguments and pairs it with the shared list and favorites repositories, the SDK's
 * event bus and an error producer.
 */
package home.list.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.home.DefaultHomeListRepository
import sdk.bootstrap.AnalyticsSdk
import tabs.BaseAssetsTab

/**
 * Builds a page's AssetsViewModel for the tab that its fragment got under "assets-description".
 */
class ListArgs(private val arguments: Bundle?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes only for AssetsViewModel or its supertypes, which is what lets the final cast to
        // T hold.
        if (!modelClass.isAssignableFrom(AssetsViewModel::class.java)) {
            throw IllegalArgumentException("Unsupported view model class, $modelClass")
        }
        // The arguments must carry the tab: null arguments or a missing entry make this cast
        // throw.
        val description = arguments?.getSerializable("assets-description") as BaseAssetsTab
        return AssetsViewModel(
            description,
            DefaultHomeListRepository.getInstance(),
            FavoritesRepo.instance,
            AnalyticsSdk.eventBus,
            ErrorProducer(AnalyticsSdk.getContext())
        ) as T
    }
}
