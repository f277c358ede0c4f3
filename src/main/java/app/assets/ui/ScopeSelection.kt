package app.assets.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import tabs.BasePagerViewModel

// The scope picker's selection, kept as the pager's scope: an index into AssetsScopeFragment.SCOPES.

/** Makes the scope at [index] of the picker's list the pager's scope. */
internal fun BasePagerViewModel.select(index: Int) {
    setScope(AssetsScopeFragment.SCOPES[index])
}

/** The index of the pager's scope in the picker's list (-1 while it has none). */
internal val BasePagerViewModel.selectedScopeIndex: LiveData<Int>
    get() = scopeLiveData.map { AssetsScopeFragment.SCOPES.indexOf(it) }
