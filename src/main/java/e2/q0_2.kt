package e2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView's view holder under its shrunk name; c is its item view. */
open class q0_2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val c: View = itemView
}
