package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.salesforce.easdk.R

/** The views of a date preset row: its [label] and the [icon] that marks it as selected. */
class ImageTextBinding4(val root: View, val label: TextView, val icon: ImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageTextBinding4 {
            val view = inflater.inflate(R.layout.tcrm_date_preset_item, parent, attachToParent)
            return ImageTextBinding4(view, view.findViewById<TextView>(R.id.label)!!, view.findViewById<ImageView>(R.id.icon)!!)
        }
    }
}
