package explorer.ui

import app.widget.BaseWidget
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeDataMessage

/** The widget's result, under the getter name the chart builder reads it by. */
internal fun BaseWidget.getResultMessage() = resultMessage

/** Whether the message holds no value, as the chart builder asks it. */
internal fun JSRuntimeDataMessage.isNull() = isNull
