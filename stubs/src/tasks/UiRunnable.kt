// Stands in for the maker's SDK (not to be had): shows a login's status on the screen that follows
// it, run on that screen's UI thread; [kind] names the caller (5: FunctionReferenceDispatcher kind 22).
package tasks

import android.app.Activity
import android.widget.Toast

class UiRunnable(val kind: Int, val activity: Activity, val status: Any?) : Runnable {
    override fun run() {
        Toast.makeText(activity, status.toString(), Toast.LENGTH_SHORT).show()
    }
}
