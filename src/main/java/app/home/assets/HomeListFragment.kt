/*
 * Shows the home asset list inside a swipe-to-refresh layout whose flipper switches between
 * loading, list and error children. The view model loads items on every resume and on each swipe,
 * and the browse view model's scope and search term are forwarded into it. Four HomeListObserver
 * instances, one per kind, receive the items, loading flag, error and warning values and call back
 * into binding and showChild. These observers need the adapter set up in onViewCreated before they
 * are attached.
 */
package app.home.assets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scripting.ViewBindingProperty
import app.ui.binding.RefreshableListBinding
import tabs.BasePagerViewModel
import com.salesforce.easdk.R
import home.list.viewmodel.AssetsQueryController
import home.list.viewmodel.tag
import app.decoration.GridSpacingDecoration

class HomeListFragment : Fragment(R.layout.tcrm_fragment_home_list) {

    private val bindingHolder = ViewBindingProperty<RefreshableListBinding>()
    val binding: RefreshableListBinding by bindingHolder

    @Suppress("UNCHECKED_CAST")
    val homeViewModel: AssetsQueryController by viewModels(
        factoryProducer = LazyAssetProvider(this, 0) as () -> ViewModelProvider.Factory
    )
    /**
     * Uses an owner producer, so this view model lives in the store of whatever owner that
     * provider returns, not necessarily in this fragment's own store.
     */
    @Suppress("UNCHECKED_CAST")
    val browseViewModel: BasePagerViewModel by viewModels(
        ownerProducer = LazyAssetProvider(this, 1) as () -> ViewModelStoreOwner
    )

    /**
     * Flipper child indices, each computed once on first use; HomeListObserver passes them to
     * showChild.
     */
    @Suppress("UNCHECKED_CAST")
    val loadingChildIndex = lazy(LazyAssetProvider(this, 2)) as Lazy<Int>
    @Suppress("UNCHECKED_CAST")
    val listChildIndex = lazy(LazyAssetProvider(this, 3)) as Lazy<Int>
    @Suppress("UNCHECKED_CAST")
    val errorChildIndex = lazy(LazyAssetProvider(this, 4)) as Lazy<Int>

    /**
     * These three handlers are created once per fragment and reused by every adapter built in
     * onViewCreated, while the handler with index 0 is created anew for each view.
     */
    private val menuCallback = AssetActionHandler(this, 1)
    private val selectCallback = AssetActionHandler(this, 2)
    private val infoCallback = AssetActionHandler(this, 3)
    @Suppress("UNCHECKED_CAST")
    private val itemDecoration = lazy(LazyAssetProvider(this, 5)) as Lazy<RecyclerView.OnScrollListener>

    /**
     * Reloads on every resume with false, whereas a swipe-to-refresh passes true.
     */
    override fun onResume() {
        super.onResume()
        homeViewModel.loadItems(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        binding.progressBar.indeterminateDrawable =
            com.bumptech.glide.c_2.z(context)

        binding.refreshLayout.setColorSchemeResources(R.color.primary)
        binding.refreshLayout.setOnRefreshListener { homeViewModel.loadItems(true) }

        binding.flipper.setInAnimation(context, R.anim.tcrm_fade_in)
        binding.flipper.setOutAnimation(context, R.anim.tcrm_fade_out)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            val spacing = resources.getDimensionPixelSize(R.dimen.tcrm_margin_m)
            addItemDecoration(
                GridSpacingDecoration(
                    context,
                    1,
                    spacing,
                    spacing,
                    false
                )
            )
            // The adapter runs its page updates in the view lifecycle scope, so a running update
            // ends when this view is destroyed.
            adapter = AssetListAdapter(
                viewLifecycleOwner.lifecycleScope,
                AssetActionHandler(this@HomeListFragment, 0),
                menuCallback,
                selectCallback,
                infoCallback
            )
            // Being lazy, the same listener instance is added to each new RecyclerView when the
            // view is recreated.
            addOnScrollListener(itemDecoration.value)
            tag = homeViewModel.listConfig.tag
        }

        // Observing with the view lifecycle owner stops delivery once the view is destroyed and
        // avoids stacking observers when the view is recreated.
        val lifecycleOwner = viewLifecycleOwner
        with(browseViewModel) {
            browseScope.observe(lifecycleOwner, Observer(homeViewModel::setBrowseScope))
            searchTerm.observe(lifecycleOwner, Observer(homeViewModel::setSearchTerm))
        }

        with(homeViewModel) {
            homeItems.observe(lifecycleOwner, HomeListObserver(this@HomeListFragment, HomeListObserver.KIND_ITEMS))
            loadingStatus.observe(lifecycleOwner, HomeListObserver(this@HomeListFragment, HomeListObserver.KIND_LOADING))
            error.observe(lifecycleOwner, HomeListObserver(this@HomeListFragment, HomeListObserver.KIND_ERROR))
            warning.observe(lifecycleOwner, HomeListObserver(this@HomeListFragment, HomeListObserver.KIND_FLASH))
        }
    }

    /**
     * Writes the displayed child only when it differs, so repeated notifications for the state
     * already shown leave the flipper untouched.
     */
    fun showChild(id: Int) {
        if (binding.flipper.displayedChild != id) {
            binding.flipper.displayedChild = id
        }
    }
}
