/*
 * Lists the current folder's assets in a paged RecyclerView with dividers, and supplies the
 * refresh, progress and empty-state views to BaseRefreshFragment. Paging data from the shared
 * DashboardStateViewModel is collected while the view is started. A tapped row asks the model to
 * launch that dashboard, and the model's loading flag stays true from view creation until view
 * destruction.
 */
package app.vallelio

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.asset.ui.BaseRefreshFragment
import androidx.recyclerview.widget.DividerItemDecoration
import app.scripting.ViewBindingProperty
import model.ErrorStateModel
import com.salesforce.easdk.R
import app.ui.binding.ListBinding2 as TcrmFragmentInterappNavigationBinding
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ValleLioNavigationFragment :
  BaseRefreshFragment(R.layout.tcrm_fragment_vallelio_navigation) {
  /**
   * Scoped two fragment levels up, so the model and its assets flow survive when this page's view
   * is recreated.
   */
  internal val viewModel by viewModels<DashboardStateViewModel>(
    ownerProducer = { requireParentFragment().requireParentFragment() })

  /**
   * launchDashboard ignores the id that is already selected, so tapping the current dashboard does
   * nothing.
   */
  private val value = AssetSelectionAdapter { asset -> viewModel.launchDashboard(asset.id) }
  internal val binding: TcrmFragmentInterappNavigationBinding by ViewBindingProperty()
  /**
   * Lazy so that getString runs only once the fragment has a context; the same model serves both
   * the empty and the error states.
   */
  private val emptyState by lazy { errorModel() }

  override fun getPagingViewModel(): AssetSelectionAdapter = value
  override fun getRecyclerView(): RecyclerView = binding.recyclerView
  override fun getError(): ErrorStateModel = emptyState
  override fun getEmptyView(): EmptyOrErrorStateView = binding.emptyStateView
  override fun getProgressBar(): ProgressBar = binding.progressBar
  override fun getSwipeRefresh(): SwipeRefreshLayout = binding.refreshLayout

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    binding.recyclerView.adapter = value
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
          // collectLatest drops a pending submitData when a newer PagingData arrives, for example
          // after a folder change.
          viewModel.assets.collectLatest { result -> value.submitData(result) }
        }
     }
    viewModel.loading.value = true
  }

  override fun onDestroyView() {
    viewModel.loading.value = false
    super.onDestroyView()
  }

  /**
   * Every error gets the same load-more message and icon, whatever its cause.
   */
  override fun mapError(error: Throwable): ErrorStateModel = errorModel()

  private fun errorModel() = ErrorStateModel(
    subtitle = getString(R.string.tcrm_error_load_more),
    iconRes = R.drawable.ic_error,
  )
}
