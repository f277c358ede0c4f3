package app.assets

import android.view.View
import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment
import pager.AssetsPagerCallbacks

/** The host activity of the assets pager (MainActivity), which the pager asks to close it. */
interface CloseListener : AssetsPagerCallbacks

/**
 * The toolbar's navigation click while the assets pager holds it (ClickDispatcher kind 18, kind 1):
 * it closes the pager as a back press does.
 */
fun CloseListener(fragment: AssetsPagerFragment, kind: Int): View.OnClickListener =
    View.OnClickListener { fragment.callbacks?.onBack() }
