/*
 * Shows one RepeaterCardView per card in a RecyclerView. setCards replaces both the card list and
 * the set of selected positions, then redraws everything. Binding first applies the normal or
 * selected style and cell layout to the card, then pushes each cell binding into the card's cell
 * view with the same key. Every click in a card reports that card's position to the host's
 * onWidgetClick.
 */
package repeater2

import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.action.ChartCellView
import app.dashboard.number.NumberCell
import app.widget.image.ImageWidgetView
import com.salesforce.easdk.impl.data.repeater.ChartCellBinding
import com.salesforce.easdk.impl.data.repeater.ImageCellBinding
import com.salesforce.easdk.impl.data.repeater.NumberCellBinding
import com.salesforce.easdk.impl.data.repeater.RepeaterCellBinding
import com.salesforce.easdk.impl.data.repeater.RepeaterData
import com.salesforce.easdk.impl.data.repeater.TextCellBinding
import com.salesforce.easdk.impl.network.ImageFetcher
import dashboard.widget.TextCell

class RepeaterAdapter(
    val repeaterData: RepeaterData,
    private val row: Int,
    private val column: Int,
    private val clickListener: DashboardFragmentHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each card maps a cell id to its binding; the keys must be ids that RepeaterCardView created
     * from cellInfoMap, or binding throws IllegalStateException.
     */
    private var cards: List<Map<String, RepeaterCellBinding>> = listOf()
    /**
     * Positions listed here are drawn with the selected style and the selected cell layout.
     */
    private var selectedIndices = setOf<Int>()

    fun setCards(newCards: ArrayList<Map<String, RepeaterCellBinding>>, newIndices: Set<Int>) {
        this.cards = newCards
        this.selectedIndices = newIndices
        // Redraws the whole list, because any card's selection state may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only one view type, and each holder builds its cell views from the same
        // repeaterData.
        return RepeaterCardHolder(RepeaterCardView(viewGroup.context, repeaterData, row, column))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardViewHolder = holder as RepeaterCardHolder
        // The click listener captures the position at bind time, and it is reused for the card and
        // for each cell.
        val listener = View.OnClickListener {
            clickListener.onWidgetClick(position)
        }

        val card = cards[position]
        // Need to render selected and non-selected states
        val selected = selectedIndices.contains(position)
        val cardView = cardViewHolder.cardView
        // Selection changes more than colours: the selected cell info map can move and resize
        // cells, and applyCellLayouts also recomputes the card height.
        if (selected) {
            val style = cardView.selectedCardStyle
            cardView.setRoundedBackground(style)
            cardView.applyWidgetStyle(style)
            cardView.applyCellLayouts(cardView.selectedCellInfoMap, style)
        } else {
            val style = cardView.cardStyle
            cardView.setRoundedBackground(style)
            cardView.applyWidgetStyle(style)
            cardView.applyCellLayouts(cardView.cellInfoMap, style)
        }
        // Update all widgets in the card
        card.forEach { (key, binding) ->
            val widget = cardView.cellViews[key] ?: throw IllegalStateException("Trying to bind cell: $key but not yet created")
            // Each binding is cast to the type that matches its widget, so a mismatch throws
            // ClassCastException; widget types not listed here are left unbound.
            when (widget) {
                is TextCell -> {
                    widget.setText((binding as TextCellBinding).text)
                    // LinkMovementMethod makes links inside the text clickable.
                    widget.binding.textView.movementMethod = LinkMovementMethod.getInstance()
                    widget.listener = listener
                }
                is NumberCell -> {
                    widget.bindCell(binding as NumberCellBinding, listener)
                }
                is ImageWidgetView -> {
                    val binding = (binding as ImageCellBinding)
                    // The image loads only once style and layout info are set, and the request is
                    // sized to the cell's layout width and height.
                    if (widget.style != null && widget.layoutInfo != null) {

                        ImageFetcher.load(Uri.parse(binding.source)).fitWith(widget.style!!.fit)

                            .requestSize(widget.layoutInfo!!.width, widget.layoutInfo!!.height)
                            .into(widget)
                        widget.clickHandler = listener
                    }
                }
                is ChartCellView -> {
                    widget.bindChartCell(binding as ChartCellBinding, listener)
                }
            }

        }
        // This makes the whole card clickable, not only the cells that take the listener.
        cardView.setOnClickListener(listener)
        cardViewHolder.itemView.setOnClickListener(listener)
    }
}
