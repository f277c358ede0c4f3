package app.vizlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.salesforce.easdk.impl.data.VisualizationType

/**
 * A list of visualization types, one row each, with the current one marked as selected. A click
 * on another type is handed to [dispatchVizType] (by default [onTypeSelected]); the current type
 * moves only through [setVizType] or [selectType].
 */
abstract class VizTypeListBase(val types: List<VisualizationType>) :
    RecyclerView.Adapter<VizTypeListBase.TypeHolder>() {

    var currentType: VisualizationType? = null

    open fun getVizType(): VisualizationType? = currentType

    open fun setVizType(newVizType: VisualizationType) {
        currentType = newVizType
    }

    open fun dispatchVizType(visualizationType: VisualizationType) = onTypeSelected(visualizationType)

    open fun onTypeSelected(type: VisualizationType) {}

    /** Marks [type] as the current one and redraws the rows. */
    fun selectType(type: VisualizationType) {
        setVizType(type)
        notifyDataSetChanged()
    }

    override fun getItemCount() = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder =
        TypeHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        val type = types[position]
        val label = holder.itemView.requireViewById<TextView>(android.R.id.text1)
        label.text = type.getEnglishLabel(holder.itemView.context)
        holder.itemView.isSelected = type == getVizType()
        holder.itemView.setOnClickListener {
            if (type != getVizType()) dispatchVizType(type)
        }
    }

    class TypeHolder(view: View) : RecyclerView.ViewHolder(view)
}
