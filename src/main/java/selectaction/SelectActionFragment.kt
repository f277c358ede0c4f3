package selectaction

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.selection.Action
import app.selection.ClearAction
import app.selection.FlowAction
import app.selection.InteractionWidget
import app.selection.NavigateAction
import com.salesforce.easdk.R
import elsalor.DispatchLambda

/**
 * The picker a widget interaction with several actions opens: one row per action of [widget]; a
 * tap runs that action on the widget and closes the picker (elsalor.DispatchLambda's action case).
 */
class SelectActionFragment : DialogFragment() {

    var widget: InteractionWidget? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val onAction = DispatchLambda(this, ACTION_PICKED)
        val padding = (16 * resources.displayMetrics.density).toInt()
        val background = TypedValue().also {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
        }
        for (action in widget?.actions.orEmpty()) {
            list.addView(TextView(context).apply {
                text = label(action)
                setPadding(padding, padding, padding, padding)
                setBackgroundResource(background.resourceId)
                setOnClickListener { onAction(action) }
            })
        }
        return list
    }

    private fun label(action: Action): String = when (action) {
        is FlowAction -> action.name
        is NavigateAction -> action.pageName ?: action.destinationName
        is ClearAction -> getString(R.string.explorer_filter_clear)
        else -> getString(R.string.select_action_reset)
    }

    companion object {
        /** DispatchLambda's branch for a picked action (any id its other cases don't take). */
        const val ACTION_PICKED = 5
    }
}
