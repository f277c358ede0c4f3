/*
 * Shows a mixed list of date choices in a RecyclerView: category headers, selectable preset and
 * duration rows, and custom entries. getItemViewType maps each item's class to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills the row and wires
 * its click. Preset and duration clicks pass the item's range and label to onDateSelection. Preset
 * and custom clicks also store their position in selectedPosition and rebind every row, so the
 * highlight follows the last such click.
 */
package app.datefilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filter.DurationGroup
import app.filter.StandardDuration
import app.ui.binding.ImageTextBinding4
import app.ui.binding.SingleTextBinding3
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRangePreset
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRangePresetCategory
import dateSelector.CustomDateItem
import datefilter.DateItem

/**
 * onDateSelection receives the clicked item's dateRange and label, and the adapter ignores
 * whatever it returns.
 */
internal open class DateRangeAdapter(
    val onDateSelection: (range: Any?, label: Any?) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning items calls no notify method here, so rows on screen change only when a rebind is
     * requested.
     */
    var items: List<DateItem> = emptyList()
    /**
     * Each row compares its own position with this value to decide its highlight, so NO_POSITION
     * (-1) highlights no row.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount() = items.size

    /**
     * Both header kinds share VIEW_CATEGORY, and every class that is neither a header nor
     * CustomDateItem, such as presets and durations, becomes VIEW_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is JSRuntimeDateRangePresetCategory, is DurationGroup -> VIEW_CATEGORY
            is CustomDateItem -> VIEW_CUSTOM
            else -> VIEW_ITEM
        }
    }

    @Suppress("LongMethod")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            VIEW_CATEGORY -> CategoryViewHolder(
                SingleTextBinding3.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )

            VIEW_ITEM -> DateOptionViewHolder(
                ImageTextBinding4.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )

            // Custom rows inflate the same layout as option rows but get their own holder type, so
            // binding can pick the custom bindTo overload.
            VIEW_CUSTOM -> CustomViewHolder(
                ImageTextBinding4.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )

            else -> throw IllegalStateException("Not supported view type: $viewType")
        }

    /**
     * The branch is chosen by the item's class, and each cast relies on getItemViewType having
     * produced the matching holder; for example, a JSRuntimeDateRangePreset maps to VIEW_ITEM and
     * so arrives here in a DateOptionViewHolder.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is JSRuntimeDateRangePresetCategory -> {
                holder as CategoryViewHolder

                holder.binding.textView.text = item.label
            }

            is DurationGroup -> {
                holder as CategoryViewHolder

                holder.binding.textView.text = item.label
            }

            is JSRuntimeDateRangePreset -> {
                holder as DateOptionViewHolder
                // The lambda captures position at bind time. A click reports its range and label first and
                // then records its position as selected and rebinds the rows, which moves the highlight.
                holder.bindTo(
                    label = item.label,
                    selected = position == selectedPosition,
                    onClick = {
                        onDateSelection(item.dateRange, item.label)
                        selectedPosition = position
                        notifyDataSetChanged()
                    },
                )
            }

            is StandardDuration -> {
                holder as DateOptionViewHolder
                // A duration click reports its range and label and leaves selectedPosition unchanged.
                holder.bindTo(
                    label = item.label,
                    selected = position == selectedPosition,
                    onClick = {
                        onDateSelection(item.dateRange, item.label)
                    },
                )
            }

            is CustomDateItem -> {
                holder as CustomViewHolder
                // The custom entry takes no label argument. A click only records its position and
                // rebinds the rows to highlight it; it does not call onDateSelection.
                holder.bindTo(
                    selected = position == selectedPosition,
                    onClick = {
                        selectedPosition = position
                        notifyDataSetChanged()
                    },
                )
            }
        }
    }

    /**
     * Each bind sets text, color, icon and click listener again, so a recycled row keeps nothing
     * from its previous item. A selected row gets alert_light_blue text and a visible icon. Other
     * rows get black text and a GONE icon, which takes no layout space.
     */
    @Suppress("MagicNumber")
    private fun DateOptionViewHolder.bindTo(
        label: String,
        selected: Boolean,
        onClick: () -> Unit,
    ) {
        binding.label.text = label
        // The listener is set on itemView, so a tap anywhere in the row triggers onClick.
        itemView.apply {
            binding.label.setTextColor(
                itemView.context.getColor(
                    if (selected) {
                        R.color.alert_light_blue
                    } else {
                        android.R.color.black
                    },
                )
            )
            binding.icon.visibility = if (selected) View.VISIBLE else View.GONE
            setOnClickListener {
                onClick()
            }
        }
    }

    /**
     * Styled exactly like the option row, but the label always comes from the custom string
     * resource instead of the item.
     */
    @Suppress("MagicNumber")
    private fun CustomViewHolder.bindTo(
        selected: Boolean,
        onClick: () -> Unit,
    ) {
        binding.label.text = itemView.context.getText(R.string.custom)
        itemView.apply {
            binding.label.setTextColor(
                itemView.context.getColor(
                    if (selected) {
                        R.color.alert_light_blue
                    } else {
                        android.R.color.black
                    },
                )
            )
            binding.icon.visibility = if (selected) View.VISIBLE else View.GONE
            setOnClickListener {
                onClick()
            }
        }
    }

    companion object {
        // View types; the custom entry, category headers and selectable options
        private const val VIEW_CATEGORY = 1
        /**
         * The values only need to be distinct, because onCreateViewHolder throws for any other
         * value.
         */
        private const val VIEW_CUSTOM = 0
        private const val VIEW_ITEM = 2
    }
}
