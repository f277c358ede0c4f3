package app.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.nav.directions.BackgroundTask
import com.salesforce.wave.R
import com.salesforce.wave.WaveApplication
import com.salesforce.wave.ui.WaveEulaActivity
import com.salesforce.wave.ui.home.MainActivity
import sdk.bootstrap.AnalyticsSdk

/**
 * The settings screen's list: one text row per title that SettingsFragment hands it, in its order,
 * and what a tap on a row opens: 1 signs out (the title-less row; guess), 2 clears the caches,
 * 4 the licenses, 5 the EULA without its accept and decline buttons. The other rows only show.
 */
class ClickListener(private val activity: Activity, items: Array<String>, private val fragment: Fragment) :
    ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items), View.OnClickListener {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent)
        if (position == 1) (row as TextView).setText(R.string.account_signout_button_label)
        row.tag = position
        row.setOnClickListener(this)
        return row
    }

    override fun onClick(view: View) {
        when (view.tag as Int) {
            1 -> BackgroundTask(activity.application as WaveApplication, activity as MainActivity).start()
            2 -> AnalyticsSdk.clearCaches(false)
            4 -> fragment.findNavController().navigate(R.id.licensesFragment)
            5 -> activity.startActivity(Intent(activity, WaveEulaActivity::class.java)
                .putExtra("com.salesforce.wave.showEulaButtons", false))
        }
    }
}
