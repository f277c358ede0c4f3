package repeater2

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one RepeaterCardView, which is also the holder's item view.
 */
class RepeaterCardHolder(val cardView: RepeaterCardView) : RecyclerView.ViewHolder(cardView)
