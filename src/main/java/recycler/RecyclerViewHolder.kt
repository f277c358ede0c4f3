package recycler

import androidx.recyclerview.widget.RecyclerView

/** The list rows' holders are RecyclerView's. */
typealias RecyclerViewHolder = RecyclerView.ViewHolder

/** The lists' adapters are RecyclerView's, over any holder. */
typealias RecyclerAdapter = RecyclerView.Adapter<RecyclerView.ViewHolder>
