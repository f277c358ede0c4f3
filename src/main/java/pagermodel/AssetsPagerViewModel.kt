package pagermodel

import androidx.lifecycle.LiveData
import tabs.BaseAssetsTab

/** The browse pager's view model: tabs.AssetsPagerViewModel. */
typealias AssetsPagerViewModel = tabs.AssetsPagerViewModel

/** The pager's tabs, published once they are built. */
val AssetsPagerViewModel.assets: LiveData<List<BaseAssetsTab>>
    get() = getTabsLiveData()
