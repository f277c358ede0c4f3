package app.home.assets

import home.list.viewmodel.ListArgs

internal class LazyAssetProvider(
    private val fragment: HomeListFragment,
    private val index: Int
) : () -> Any {
    /**
     * Index selects the value: 0 list args, 1 the parent fragment, which throws when there is
     * none, 2 to 4 the tab positions of three views, any other a new scroll listener.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> ListArgs(fragment.arguments)
            1 -> fragment.requireParentFragment()
            2 -> fragment.binding.tabLayout.indexOfChild(fragment.binding.queryView)
            3 -> fragment.binding.tabLayout.indexOfChild(fragment.binding.defaultView)
            4 -> fragment.binding.tabLayout.indexOfChild(fragment.binding.captionView)
            else -> AssetScrollListener(fragment)
        }
    }
}
