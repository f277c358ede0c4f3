package app.assets2

import android.view.View

/** Clicks of the add-asset screen: kind 0 is the toolbar's back arrow, any other the add button. */
class AddAssetClickListener(private val fragment: AddAssetFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            // The view model's cancel() adds the selected assets to the collection.
            else -> fragment.viewModel().cancel()
        }
    }
}
