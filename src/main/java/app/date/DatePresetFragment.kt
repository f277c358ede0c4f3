/*
 * Shows a list of date ranges in a RecyclerView so one can be picked. The view is inflated from a
 * layout resource and the adapter is built lazily, then attached once the view exists. When the
 * view model is ready, two of its streams are observed for as long as the view lives.
 */
package app.date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListContentBinding as TcrmDatePresetFragmentBinding
import app.datefilter.DispatchLambda as DateFilterProvider
import app.datefilter.DateRangeAdapter
import app.datefilter.DateSelectorArgs
import app.scripting.ViewBindingProperty

public class DatePresetFragment : ViewModelFragment() {
  private val binding: TcrmDatePresetFragmentBinding by ViewBindingProperty()
  val navArgs by navArgs<DateSelectorArgs>()
  private val adapter = lazy(DateFilterProvider(this, 3))

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(2131558595, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val recyclerView = binding.recyclerView
    recyclerView.layoutManager = LinearLayoutManager(context)
    // Reading the lazy value here creates the adapter on first access; it is cast to
    // DateRangeAdapter, so the provider must yield that type.
    binding.recyclerView.adapter = adapter.value as DateRangeAdapter
  }

  override fun onViewModelReady() {
    viewModel.errorFlow.observe(viewLifecycleOwner, ObserverFunctionAdapter(0, PresetCallback(this, 0)))
    viewModel.selectedOperator.observe(viewLifecycleOwner, ObserverFunctionAdapter(0, PresetCallback(this, 1)))
  }

  companion object
}
