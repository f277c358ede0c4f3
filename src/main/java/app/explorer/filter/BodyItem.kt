/*
 * Builds a body row whose text shows the filter's name in grey above its values, both
 * HTML-escaped.
 */
package app.explorer.filter

import android.text.Html
import android.text.SpannableString
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem

class BodyItem(item: ExplorerFilterItem) : FilterItemRow(SectionType.Body, item) {

    val spannedText: SpannableString

    init {
        // Escaping first keeps markup characters in names or values as literal text inside the
        // built HTML.
        val escapedName = Html.escapeHtml(item.displayName)
        val escapedValues = Html.escapeHtml(item.displayValues)
        val html = "<font color='grey'>$escapedName</font><br/>$escapedValues"
        val spanned = Html.fromHtml(html, 0)
        spannedText = SpannableString(spanned)
    }
}
