package home.assets

import com.salesforce.easdk.impl.network.AssetsQueryScope

/** Holds the chosen assets scope; [selectScope] tells whether the scope was taken. */
interface AssetsScopeStore {
    fun selectScope(scope: AssetsQueryScope): Boolean
}
