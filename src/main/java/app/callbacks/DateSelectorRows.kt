package app.callbacks

import android.view.View
import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView
import com.salesforce.easdk.impl.ui.common.TwoRowWidgetView

// The date selector's button and dropdown rows, under the form TaskDispatcher binds them with.

internal fun SingleRowWidgetView.bind(title: String, content: String, titleColor: Int, contentColor: Int, listener: View.OnClickListener) =
    bindRow(title, content, titleColor, contentColor, listener)

internal fun TwoRowWidgetView.bind(title: String, content: String, titleColor: Int, contentColor: Int, listener: View.OnClickListener) =
    bindRow(title, content, titleColor, contentColor, listener)
