/*
 * Second pager page, holding one action button whose clicks go to a ClickHandler built on this
 * fragment; SavedViewPagerAdapter gives it the pager host's arguments.
 */
package app.welbefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.R
import app.vallelio.ClickHandler
import app.scripting.ViewBindingProperty
import app.ui.binding.CheckBoxEditBindingImpl as TcrmFragmentCreateSavedViewBinding

internal class SavedViewCreateFragment : Fragment() {
    val binding: TcrmFragmentCreateSavedViewBinding by ViewBindingProperty()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.tcrm_fragment_create_saved_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.actionButton.setOnClickListener(ClickHandler(this, 1))
    }

    /**
     * Resolved two fragments up, the same owner the list page uses, so both pages work on one
     * SavedViewModel; throws IllegalStateException if either level has no parent fragment.
     */
    internal val viewModel: SavedViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
}
