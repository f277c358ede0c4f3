package app.date.widget

import app.dashboard3.DashboardController
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeDataMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage

/** The message's value, under the getter name the widget reads it by. */
internal fun JSRuntimeDataMessage.getJsValue() = jsValue

/** The message's result data, under the getter name the widget reads it by. */
internal fun JSRuntimeDataMessage.getResultData() = resultData

/** The selection's filter operator, under the getter name the widget reads it by. */
internal fun JSRuntimeSelectionMessage.getFilterOperator() = filterOperator

/** The publisher's last result, under the getter name the widget reads it by. */
internal fun JSRuntimeWidgetPublisher.getLastResultMessage() = lastResultMessage

/** The fragment manager of the dashboard's fragment (null while the dashboard has none). */
internal val DashboardController.childFragmentManager
    get() = fragment?.childFragmentManager

/** The result data's value, under the getter name the widget reads it by. */
internal fun com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultData.getJsValue() = jsValue

/** The widget's own runtime object: the metadata the date util reads a selection against. */
internal val DateSelectorWidget.host
    get() = (publisher as JSRuntimeWidgetPublisher).getWidget()

/** The range array while the date version is still unknown (null until the first result): the old form. */
internal fun com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper.buildDateRangeArray(
    dateRange: app.scripting.JsValue?,
    isNewDateVersion: Boolean?,
) = buildDateRangeArray(dateRange, isNewDateVersion ?: false)
