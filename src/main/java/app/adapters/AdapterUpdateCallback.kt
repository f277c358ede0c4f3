package app.adapters

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/** Hands a diff's updates to [adapter] as item notifications; [kind] names the caller. */
class AdapterUpdateCallback(val adapter: RecyclerView.Adapter<*>, val kind: Int) :
    ListUpdateCallback by AdapterListUpdateCallback(adapter)
