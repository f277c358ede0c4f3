/*
 * Bottom sheet that shows the selection items as a grid. onCreateView only inflates the layout;
 * onViewCreated then sets the toolbar texts, works out the column count from the screen width,
 * installs the grid layout and spacing, and observes the view model's items. The observer is built
 * from the same layout manager and this fragment, so item updates reach the grid through it.
 */
package elsalor

import android.os.Bundle
import android.support.v4.media.session.a_2
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.scripting.ViewBindingProperty
import app.ui.binding.ToolbarListBinding as TcrmFragmentRiSelectionBinding
import app.decoration.GridSpacingDecoration
import app.nav.CompositeLambda
import app.date.DelegatingObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RiSelectionFragment : BottomSheetDialogFragment() {
    companion object

    val binding: TcrmFragmentRiSelectionBinding by ViewBindingProperty()

    /** The getter form the span lookup's callback calls. */
    @JvmName("bindingForm") fun getBinding() = binding
    val viewModel: RiSelectionViewModel by viewModels()
    /**
     * Two until onViewCreated replaces it with the measured column count.
     */
    var spanCount: Int = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558646, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setTitle(getString(2131952844))
        binding.toolbar.setSubtitle(getString(2131952815))

        // As many tile columns as fit the screen width, at least one; two if measuring fails.
        val newSpanCount = try {
            val displayMetrics = DisplayMetrics()
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
            val screenWidthPx = displayMetrics.widthPixels
            val itemWidthPx = requireContext().getResources().getDimension(2131166138).toInt()
            (screenWidthPx / itemWidthPx).coerceAtLeast(1)
        } catch (e: Throwable) {
            a_2.x(this, "calculateSpanCount", e.message, e)
            2
        }
        spanCount = newSpanCount

        // The layout manager and the spacing decoration take the same spanCount, so the spacing
        // lines up with the columns.
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.listView.setLayoutManager(layoutManager)

        val spacing = requireContext().getResources().getDimensionPixelSize(2131166302)
        val spacingDecoration = GridSpacingDecoration(requireContext(), spanCount, spacing, spacing, true)
        binding.listView.addItemDecoration(spacingDecoration)

        val observer = DelegatingObserver(CompositeLambda(5, layoutManager, this))
        // Observing with the view lifecycle owner stops updates once the sheet's view is
        // destroyed.
        viewModel.items.observe(getViewLifecycleOwner(), observer)
    }
}
