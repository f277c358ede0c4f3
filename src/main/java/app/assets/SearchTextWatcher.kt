/*
 * Routes text edits by type. For type 0, afterTextChanged sends the final text as the search query
 * to the view model of the AssetsPagerFragment reached through the LensPanelController's handler.
 * For other types, onTextChanged copies the SearchView's A text into m0, sets the visibility of
 * its F and H, and calls V.i only when the text differs from the one last stored in l0.
 */
package app.assets

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.appcompat.widget.SearchView

import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment

import app.pager.LensPanelController

import searchbar.SearchQueryHandler

/**
 * Text watcher for the assets search box (type 0) and for a [SearchView] (other types).
 */
class SearchTextWatcher(@JvmField val target: Any, @JvmField val type: Int) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (type) {
            0 -> {
                var newText: String? = editable?.toString()
                // A null Editable becomes an empty query, so the view model never receives null.
                if (newText == null) {
                    newText = ""
                }
                val handler = (target as LensPanelController).listener as SearchQueryHandler
                (handler.fragment as AssetsPagerFragment).viewModel.setSearchQuery(newText)
            }
            else -> {
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {
            }
            else -> {
                val searchView = target as SearchView
                searchView.m0 = searchView.A.text
                val empty = TextUtils.isEmpty(searchView.m0)
                searchView.x(!empty)
                var visibility = 8
                // F is set to 8 and H to 0 only when k0 is set, d0 is not and the text is empty;
                // otherwise H gets 8 and F is left unchanged.
                if (searchView.k0 && !searchView.d0 && empty) {
                    searchView.F.setVisibility(8)
                    visibility = 0
                }
                searchView.H.setVisibility(visibility)
                searchView.t()
                searchView.w()
                if (searchView.V != null && !TextUtils.equals(sequence, searchView.l0)) {
                    searchView.V.i(sequence.toString())
                }
                searchView.l0 = sequence.toString()
            }
        }
    }
}
