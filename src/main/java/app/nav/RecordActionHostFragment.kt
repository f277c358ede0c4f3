/*
 * Shows the record actions navigation graph inside a bottom sheet dialog and passes the fragment's
 * own arguments to the graph's start destination. LinkHandlerFragment and PickerCallback close the
 * picker by finding this fragment among their ancestors and dismissing it.
 */
package app.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.salesforce.easdk.R

/**
 * Hosts the record actions navigation graph.
 */
class RecordActionHostFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // just nav host
        return inflater.inflate(R.layout.fragment_nav_host, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // host the picker graph and pass args straight through
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val navController = navHostFragment.findNavController()
        (navController as NavHostController).setGraph(R.navigation.record_actions, this.arguments)
    }
}
