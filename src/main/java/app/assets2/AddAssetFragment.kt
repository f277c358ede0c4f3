/*
 * Shows a paged, swipe-to-refresh list of assets that the user can tick on or off, with a search
 * box, tabs, a back button and an add button on the same screen. Typed text goes to the view
 * model's setQuery, the chosen tab to setLoading, and each ticked or unticked row to load(id,
 * type, selected). The overrides of BaseRefreshFragment hand it this screen's recycler, empty
 * view, progress bar, swipe layout, paging adapter and error models. The view model's LiveData is
 * observed with the view's lifecycle, and a loader coroutine is started once the view exists.
 */
package app.assets2

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.asset.ui.BaseRefreshFragment
import app.collection.add.AssetViewModel
import app.collection.menu.CollectionErrorMapper
import app.scripting.ViewBindingProperty
import androidx.recyclerview.widget.DividerItemDecoration
import model.ErrorStateModel
import androidx.paging.PagingDataAdapter
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.tabs.TabLayout
import com.salesforce.easdk.R
import app.ui.binding.ScreenBinding as TcrmFragmentCollectionAddAssetBinding
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView
import kotlinx.coroutines.launch
import androidx.appcompat.widget.SearchView

class AddAssetFragment : BaseRefreshFragment(R.layout.tcrm_fragment_collection_add_asset), SearchView.OnQueryTextListener, TabLayout.OnTabSelectedListener {

  companion object

  /**
   * viewModels scopes the instance to this fragment, so it outlives view recreation and
   * configuration changes.
   */
  private val viewModel by viewModels<AssetViewModel>(factoryProducer = factory.FactoryProducer(this, 0))

  private val binding: TcrmFragmentCollectionAddAssetBinding by ViewBindingProperty()

  /** The view's binding, for the observers of this fragment. */
  fun requireBinding(): TcrmFragmentCollectionAddAssetBinding = binding

  fun viewModel(): AssetViewModel = viewModel

  /**
   * Reading the lazy here creates the adapter if needed, so this and getPagingViewModel always
   * return the same instance.
   */
  fun assetAdapter(): AssetToggleAdapter = adapter.value

  override fun getRecyclerView(): RecyclerView {
      val recyclerView = binding.recyclerView
      return recyclerView
    }
  /**
   * Built once on first use and reused, with only an icon set.
   */
  private val emptyState = lazy {
    val errorStateModel = ErrorStateModel(
      iconRes = R.drawable.ic_empty_selection
    )
    errorStateModel
  }
  override fun getError(): ErrorStateModel {
      // When isEnabled is true, an offline error is built anew each call, and a null repository
      // value is formatted as an empty string.
      if (viewModel.isEnabled){
        val string = getString(R.string.library_select_error_title, viewModel.repository.value ?: "")
        val string2 = getString(R.string.library_error_offline)
        
        val errorStateModel = ErrorStateModel(string, R.drawable.ic_offline_error, 8, string2)
        return errorStateModel
      }
      return emptyState.value
    }
  override fun getEmptyView(): EmptyOrErrorStateView {
      val zeroStateView = binding.zeroStateView
      return zeroStateView
    }
  override fun getProgressBar(): ProgressBar {
      val progressBar = binding.progressBar
      return progressBar
    }
  override fun getSwipeRefresh(): SwipeRefreshLayout {
      val swipeRefreshLayout = binding.swipeRefreshLayout
      return swipeRefreshLayout
    }

  /**
   * One adapter serves the recycler view, swipe refreshes and assetAdapter(), so refreshing it
   * reloads what is on screen.
   */
  private val adapter = lazy {
    // A checked or unchecked row is handed to the view model's load(id, type, selected).
    val addAssetAdapter = AssetToggleAdapter { item, selected -> viewModel.load(item.asset.assetId, item.asset.assetType, selected) }
    addAssetAdapter
  }
  override fun getPagingViewModel(): PagingDataAdapter<*, *> = adapter.value

  /** A swipe reloads the list from its first page. */
  override fun onRefresh() = getPagingViewModel().refresh()

  override fun mapError(throwable: Throwable): ErrorStateModel {
    // requireContext throws IllegalStateException if the fragment is not attached at the time of
    // the error.
    val context = requireContext()
    val errorStateModel = CollectionErrorMapper(context).createErrorInfo(throwable)
    return errorStateModel
  }

  /**
   * These observers are created once per fragment instance and reused each time the view is
   * recreated.
   */
  private val loadingObserver = StateObserver(this, 0)
  private val messageObserver = StateObserver(this, 1)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Lets this fragment take part in the host's options menu.
    setHasOptionsMenu(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.run {
      setNavigationIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_back))
      setNavigationOnClickListener(AddAssetClickListener(this@AddAssetFragment, 0))
    }
    binding.searchView.setOnQueryTextListener(this)

    binding.addButton.setOnClickListener(AddAssetClickListener(this, 1))

    binding.tabLayout.addOnTabSelectedListener(this)

    // The paging adapter is attached here, so getPagingViewModel must be ready before any refresh.
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(requireContext())
      addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
      adapter = getPagingViewModel()
    }

    // Observing with viewLifecycleOwner removes each observer when the view is destroyed, so no
    // update reaches a released binding.
    viewModel.apply {
      error.observe(viewLifecycleOwner, Observer(FragmentStateHandler(this@AddAssetFragment, 0)))
      assets.observe(viewLifecycleOwner, loadingObserver)
      selection.observe(viewLifecycleOwner, messageObserver)
      repository.observe(viewLifecycleOwner, Observer(FragmentStateHandler(this@AddAssetFragment, 1)))
      filters.observe(viewLifecycleOwner, Observer(FragmentStateHandler(this@AddAssetFragment, 2)))
    }

    
    // The load is cancelled with the view's lifecycle, and the launched CoroutineScope is passed
    // in as its scope.
    viewLifecycleOwner.lifecycleScope.launch { AssetsLoader(this@AddAssetFragment).load(this) }

  }

  override fun onTabSelected(tab: TabLayout.Tab) {
    // Only the first two tabs are handled; any other position is ignored
    val position = tab.position
    // Tab 0 gives setLoading(false) and tab 1 gives setLoading(true); for tab 2 the method returns
    // before calling the view model.
    val bool = when (position) {
      0 -> false
      1 -> true
      else -> return
    }

    viewModel.setLoading(bool)
  }
  /**
   * Reselecting or leaving a tab needs no work, because only a newly selected tab changes the view
   * model.
   */
  override fun onTabReselected(tab: TabLayout.Tab) {
  }
  override fun onTabUnselected(tab: TabLayout.Tab) {
  }
  override fun onQueryTextChange(newText: String?): Boolean {
    // A null query becomes "", so clearing the box still calls setQuery(""), and returning true
    // marks the change as handled.
    val text = newText ?: ""
    viewModel.setQuery(text)
    return true
  }
  /** Submitting adds nothing: the list already follows the typed text. */
  override fun onQueryTextSubmit(query: String?): Boolean = false
}
