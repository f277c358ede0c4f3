/*
 * Shows a date selector as a full-screen dialog that hosts a child fragment built from the
 * navigation arguments. On first creation the child is added into the container; after recreation
 * the fragment manager restores it instead. The toolbar shows the argument title, dismisses on its
 * clear icon, and sends menu clicks to MenuItemClickDispatcher with code 0.
 */
package app.datefilter

import com.salesforce.easdk.R

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.scripting.ViewBindingProperty
import androidx.fragment.app.DialogFragment
import com.salesforce.androidsdk.app.q_2
import compat.ContextCompatHelper
import app.ui.binding.ToolbarContentBinding as TcrmDialogDateSelectorBinding

class DateSelectorDialog : DialogFragment() {
    val binding: TcrmDialogDateSelectorBinding by ViewBindingProperty()
    val args by navArgs<DateSelectorArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.windowAnimations = R.style.analytics_AppTheme_FullScreenDialog
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.analytics_fragment_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A non-null savedInstanceState means the child fragment was already restored, so adding
        // it again would stack a duplicate.
        if (savedInstanceState == null) {
            with(childFragmentManager.beginTransaction()) {
                add(R.id.fragmentContainer, q_2.n(args), null)
                commit()
            }
        }

        binding.toolbar.apply {
            title = args.title()
            navigationIcon = ContextCompatHelper.getDrawable(requireContext(), R.drawable.analytics_ic_clear_24)
            setNavigationOnClickListener { dismiss() }

            inflateMenu(R.menu.analytics_apply_menu)
            // Apply shows when the arguments describe a relative, absolute or range selection, and
            // stays hidden for any other kind.
            menu.findItem(R.id.apply).isVisible =
                args.isRelative() || args.isAbsolute() || args.isRange()

            setOnMenuItemClickListener(MenuItemClickDispatcher(this@DateSelectorDialog, 0))
        }
    }
}
