package app.pager

import android.widget.EditText
import android.widget.ImageView
import app.assets.SearchTextWatcher
import app.datefilter.ClickDispatcher
import pager.AssetsPagerListener
import searchbar.SearchQueryHandler

/** The pager's inline search panel: its field tells the handler each change; its close button clears it. */
class LensPanelController(
    query: EditText?,
    close: ImageView?,
    @JvmField val listener: SearchQueryHandler
) : AssetsPagerListener, pager.LensPanelController {
    // Both are in the inline search layout.
    private val query: EditText = query!!

    init {
        this.query.addTextChangedListener(SearchTextWatcher(this, 0))
        close!!.setOnClickListener(ClickDispatcher(this, 19))
    }

    override fun setQuery(query: String) {
        if (this.query.text.toString() != query) this.query.setText(query)
    }

    override fun setQueryHint(hint: String) {
        query.hint = hint
    }

    override fun close() = setQuery("")
}
