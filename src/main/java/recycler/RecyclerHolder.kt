package recycler

import androidx.recyclerview.widget.RecyclerView

/** The tab strip's holders are RecyclerView's, as RecyclerViewHolder. */
typealias RecyclerHolder = RecyclerView.ViewHolder
