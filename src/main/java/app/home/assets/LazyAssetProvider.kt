package app.home.assets

import home.list.viewmodel.ListArgs

internal class LazyAssetProvider(
    private val fragment: HomeListFragment,
    private val index: Int
) : () -> Any {
    /**
     * Index selects the value: 0 list args, 1 the parent fragment, which throws when there is
     * none, 2 to 4 the flipper positions of the progress bar, the list and the empty state, any other a new scroll listener.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> ListArgs(fragment.arguments)
            1 -> fragment.requireParentFragment()
            2 -> fragment.binding.flipper.indexOfChild(fragment.binding.progressBar)
            3 -> fragment.binding.flipper.indexOfChild(fragment.binding.recyclerView)
            4 -> fragment.binding.flipper.indexOfChild(fragment.binding.emptyState)
            else -> AssetScrollListener(fragment)
        }
    }
}
