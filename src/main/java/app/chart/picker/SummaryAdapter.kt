/*
 * Lists ReportSummaryData rows as name/value pairs in TextBindingBase rows. When the data is
 * incomplete, the first row also shows an icon whose click opens the too-much-data bottom sheet
 * through TooMuchDataClickListener.
 */
package app.chart.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.filter.ReportSummaryData
import app.ui.binding.TextBindingBase

/**
 * Adapter that is used to show report summary rows in a list
 */
class SummaryAdapter(
    val summaryInfo: ReportSummaryData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val summaryItemRowBinding: TextBindingBase = TextBindingBase.inflate(inflater, parent, false)

        return SummaryViewHolder(summaryItemRowBinding)
    }

    override fun getItemCount(): Int = summaryInfo.rows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SummaryViewHolder

        // With isComplete false only position 0 gets the icon; with it true no row does.
        val showIcon = !summaryInfo.isComplete && position == 0

        val cells = summaryInfo.rows.getOrNull(position)
        if (cells != null) {
            // Each row needs at least two cells, both Strings, or the index or the cast throws.
            val fieldName = cells[0] as String
            val fieldValue = cells[1] as String
            holder.binding.run {
                titleText.text = fieldName
                detailText.text = fieldValue
                reportTooMuchDataIcon.isVisible = showIcon
                // The listener is cleared on rows without the icon because holders are recycled,
                // so a former first row does not keep it.
                reportTooMuchDataIcon.setOnClickListener(if (showIcon) TooMuchDataClickListener() else null)
            }
        }
    }
}
