package adapter

import android.content.Context
import android.widget.ArrayAdapter

/** A spinner's rows: each label shown in the item layout [resource]. */
class LabelSpinnerAdapter(context: Context, resource: Int, labels: List<String>) :
    ArrayAdapter<String>(context, resource, labels)
