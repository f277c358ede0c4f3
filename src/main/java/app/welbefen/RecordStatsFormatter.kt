package app.welbefen

import android.content.DialogInterface

/**
 * The positive button of the "name already taken" dialog of the create page: overwrites the
 * saved view that holds the title with the new values, then closes the saved view panel as a
 * new save does.
 */
internal class RecordStatsFormatter(
    private val fragment: SavedViewCreateFragment,
    private val existing: CardModel,
    private val title: String,
    private val isDefault: Boolean,
    private val pageId: String,
    private val dashboardState: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.updateSavedView(existing.id, title, isDefault, pageId, dashboardState)
        SavedViewPanelFragment.dismissSavedViewPanel(fragment.requireParentFragment().requireParentFragment().childFragmentManager)
    }
}
