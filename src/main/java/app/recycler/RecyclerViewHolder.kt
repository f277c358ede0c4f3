package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView holder over itemView, the base the Java holders extend (recycler.RecyclerViewHolder is Kotlin-only). */
abstract class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
