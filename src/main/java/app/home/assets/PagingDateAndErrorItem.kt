package app.home.assets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The paging footer row of the [AssetListAdapter]: a progress row that binds no item. */
class PagingDateAndErrorItem(view: View) : RecyclerView.ViewHolder(view)
