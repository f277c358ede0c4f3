/*
 * Adapts several unrelated UI callbacks to one (Any?) -> Any? function: saving a chosen dashboard
 * id, turning text into rich-text segments, turning a styled segment into spanned text, showing
 * saved-view lists, wiring saved-view pager tabs and running a chosen action. Each branch casts
 * both the captured target and the argument to the types it expects, so an id paired with the
 * wrong target or argument fails with ClassCastException. Branches that only cause side effects
 * return Unit; the text branches return the built segment or spannable.
 */
package elsalor

import app.selection.Action
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import colors.parseColor
import kotlinx.coroutines.launch
import richtext.LineBreakSegment
import richtext.StyledSegment
import richtext.TextStyle
import richtextui.ClickHandler
import richtextui.ClickSpan
import app.welbefen.SavedViewListFragment
import app.welbefen.CardModel
import app.welbefen.loadWelbeFen
import app.welbefen.SavedViewPagerAdapter
import app.welbefen.SavedViewPanelFragment
import selectaction.SelectActionFragment
import tabconfig.TabConfigLambda
import com.google.android.material.tabs.TabLayoutMediator

// One function object shared by several call sites; lambdaId picks the body to run.
class DispatchLambda(private val target: Any, private val lambdaId: Int) : (Any?) -> Any? {
    /**
     * Ids 0 to 4 pick their own branch; any other id falls to the else branch, which expects an
     * Action and a SelectActionFragment.
     */
    override fun invoke(arg0: Any?): Any? {
        return when (lambdaId) {
            0 -> {
                val selectedId = arg0 as String
                val host = target as RiSelectionFragment
                val viewModel = host.viewModel
                // A blank id saves nothing but still closes the sheet, and picking the id that is
                // already selected skips the write.
                if (selectedId.isNotBlank()) {
                    val repository = viewModel.repository
                    if (repository.selectedIdFlow.value != selectedId) {
                        repository.saveSelectedDashboard(selectedId)
                    }
                }
                // dismissNow removes the sheet at once instead of posting the transaction for
                // later.
                host.dismissNow()
                Unit
            }
            1 -> {
                val text = arg0 as String
                // Only a string that is exactly one newline becomes a line break; "a\nb" stays a
                // single styled segment with the captured TextStyle.
                if (text == "\n") LineBreakSegment() else StyledSegment(text, target as TextStyle)
            }
            2 -> {
                val segment = arg0 as StyledSegment
                val clickHandler = target as ClickHandler
                // Every span below covers the whole text, 0 to length, and is exclusive at both
                // ends, so text inserted at either edge does not take the style.
                val builder = SpannableStringBuilder(segment.text)
                val length = builder.length
                val style = segment.style
                val color = style.color
                // A colour that parseColor cannot read gives null and no span; the raw colour
                // string is still handed to ClickSpan below.
                val foreground = parseColor(color)
                if (foreground != null) {
                    builder.setSpan(ForegroundColorSpan(foreground), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val background = parseColor(style.backgroundColor)
                if (background != null) {
                    builder.setSpan(BackgroundColorSpan(background), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // First run of digits in the font size; 16 when missing or not positive.
                val sizeMatch = Regex("([\\d]+)").find(style.fontSize)
                // "14px" gives 14, "0sp" fails takeIf and gives 16, an empty string has no match
                // and gives 16, and "12.5" gives 12 because only the first digit run counts.
                val fontSize = sizeMatch?.destructured?.let { (size) -> size.toIntOrNull() }?.takeIf { it > 0 } ?: 16
                // The true flag makes the size density-independent rather than raw pixels.
                builder.setSpan(AbsoluteSizeSpan(fontSize, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val link = style.link
                // An empty link adds no click span, so the text is not clickable.
                if (link.isNotEmpty()) {
                    builder.setSpan(ClickSpan(clickHandler, link, color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Bold and italic are separate StyleSpans, so both flags together render bold
                // italic.
                if (style.bold) {
                    builder.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (style.italic) {
                    builder.setSpan(StyleSpan(Typeface.ITALIC), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (style.underline) {
                    builder.setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (style.strikethrough) {
                    builder.setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder
            }
            3 -> {
                val items = arg0 as List<*>
                val host = target as SavedViewListFragment
                // An empty list hides the recycler view and shows the title view in its place.
                if (items.isEmpty()) {
                    val listView = host.binding.recyclerView
                    listView.visibility = View.GONE
                    host.binding.titleView.visibility = View.VISIBLE
                } else {
                    host.binding.recyclerView.visibility = View.VISIBLE
                    host.binding.titleView.visibility = View.GONE
                    val adapter = host.adapter
                    // Any load still running is cancelled before the new one starts, so a newer
                    // list replaces a load in progress.
                    adapter.loadJob?.cancel(null)
                    adapter.loadJob = adapter.lifecycleScope.launch { adapter.loadWelbeFen(items as List<CardModel>) }
                }
                Unit
            }
            4 -> {
                arg0 as List<*>
                val host = target as SavedViewPanelFragment
                // Wire the pager and tabs only once, when no pager adapter is set yet.
                if ((host.binding.pager.adapter as? SavedViewPagerAdapter) == null) {
                    // An earlier stored callback is detached before the new mediator takes its
                    // place.
                    host.pendingCallback?.detach()
                    host.binding.pager.adapter = SavedViewPagerAdapter(host)
                    val mediator = TabLayoutMediator(host.binding.tabLayout, host.binding.pager, TabConfigLambda(host, 1))
                    // attach needs the pager adapter set first, which is why the adapter is
                    // assigned on the line before; TabLayoutMediator throws otherwise.
                    mediator.attach()
                    // The mediator is kept so a later pass can detach it.
                    host.pendingCallback = mediator
                }
                Unit
            }
            else -> {
                val item = arg0 as Action
                val host = target as SelectActionFragment
                // With no widget the action is skipped, but the sheet still closes.
                host.widget?.performAction(item)
                host.dismiss()
                Unit
            }
        }
    }
}
