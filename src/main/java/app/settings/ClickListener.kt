package app.settings

import android.app.Activity
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment

/**
 * The settings screen's list: one text row per title that SettingsFragment hands it, in its order
 * (an empty title gives an empty row).
 */
class ClickListener(activity: Activity, items: Array<String>, fragment: Fragment) :
    ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items)
