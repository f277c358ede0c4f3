package app.ui.binding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

/** The dashboard's content column; it holds the global filter badge that shows while filters are on. */
class ToolTipExtensions @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {
    var filterBadge: View? = null
}
