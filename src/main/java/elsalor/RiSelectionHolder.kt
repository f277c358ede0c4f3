package elsalor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the RI selection list: an app header or a dashboard tile. */
open class RiSelectionHolder(view: View) : RecyclerView.ViewHolder(view)
