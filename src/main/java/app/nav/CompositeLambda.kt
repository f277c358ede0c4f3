/*
 * Packs several unrelated one-argument callbacks into one Function1: the constructor stores an
 * integer kind plus a receiver and an argument, and invoke switches on kind to cast both to that
 * branch's types. Kind 0 picks a record row by index, 1 builds a wave value, 2 creates a runtime
 * widget view, 3 builds a color tile, 4 is a remove-first-match predicate, and any other kind
 * installs a selection grid adapter. A receiver or argument of the wrong type for its kind fails
 * with a cast exception only when invoked.
 */
package app.nav

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.collection.editor.ColorLabels
import app.collection.editor.ColorTile
import app.component.ComponentWidgetPresenter
import app.scripting.JsValue
import app.util3.AppUtils
import app.widget.RuntimeSelectionWidget
import app.widget.WidgetType2 as WidgetTypes
import app.widget.BaseWidgetView as WidgetView
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeWidget
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager
import com.salesforce.easdk.impl.ui.collection.editor.view.CollectionEditorFragment
import com.salesforce.easdk.impl.ui.recordaction.RecordIdPickerFragment
import kotlin.jvm.internal.Ref
import elsalor.DispatchLambda
import elsalor.RiSelectionFragment
import elsalor.RiSpanSizeLookup

// Shared callback whose behaviour is selected by [kind].
class CompositeLambda : Function1<Any?, Any?> {
    val kind: Int
    val receiver: Any?
    val argument: Any?

    constructor(kind: Int, receiver: Any?, argument: Any?) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument
    }

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                // obj is the tapped position and indexes the argument list, so that list must line
                // up, index by index, with the list the adapter displays.
                RecordIdPickerFragment.handleRecordActions(receiver as RecordIdPickerFragment, ((argument as List<*>).get(obj as Int)) as Map<*, *>)
                Unit
            }
            1 -> {
                AppUtils.createWaveValue(receiver as RuntimeSelectionWidget, (argument as JsonNode), (obj as JsValue))
            }
            2 -> {
                obj as JSInsightsRuntimeWidget
                val name = obj.getName()
                val widgetDefinition = obj.getWidgetDefinition()
                val definition = RuntimeWidgetDefinition(widgetDefinition)
                val presenter = receiver as ComponentWidgetPresenter
                val widgetListener = presenter.widgetListener

                // Without a widget listener on the presenter no view is built and null is
                // returned.
                if (widgetListener == null) {
                    null
                } else {
                    val metadataBundle = presenter.metadataBundle
                    val runtime = presenter.runtime
                    val convertedWidgetType = WidgetTypes.getConvertedWidgetType(definition.getWidgetType(), definition)
                    val widgetView = convertedWidgetType.newInstance(name, definition, metadataBundle, runtime, false)
                    if (widgetView != null) {
                        // Values from the widget definition are bound first and the layout
                        // manager's style for this widget name second, so the style is bound last.
                        widgetView.bindJson(definition.getValues())
                        (widgetView as WidgetView).listener = widgetListener
                    }
                    widgetView!!.setDefinition(definition)
                    widgetView!!.bindJson((argument as DashboardLayoutManager).getWidgetStyle(name))
                    (widgetView as WidgetView).pagedHost = presenter
                    widgetView
                }
            }
            3 -> {
                val str = obj as String
                val colorTile = ColorTile(((receiver as ConstraintLayout).context))
                colorTile.setColor(str)
                val colorNames = ColorLabels.colorLabels
                val context = colorTile.context
                // The name is looked up in ColorLabels by the same color string, and an unknown
                // color falls back to a string resource.
                colorTile.setColorName(colorNames.getOrDefault(str, context.getString(2131952808)) as String)
                colorTile.setCallback(argument as CollectionEditorFragment)
                colorTile
            }
            4 -> {
                // Sequence.minus(element): only the first element equal to argument is dropped.
                val removed = receiver as Ref.BooleanRef
                // The BooleanRef in receiver persists across calls, so one instance serves one
                // pass: with argument 5 over 1, 5, 5 the results are true, false, true, keeping 1
                // and 5.
                if (!removed.element && obj == argument) {
                    removed.element = true
                    false
                } else {
                    true
                }
            }
            else -> {
                val list = obj as List<*>?

                if (list == null) {
                    Unit
                } else {
                    val riSelectionFragment = argument as RiSelectionFragment
                    // The span lookup is set on the grid before the adapter, which is built in
                    // dispatch mode over the same list.
                    RiSpanSizeLookup(list, riSelectionFragment).also { riSpanSizeLookup ->
                        ((receiver as GridLayoutManager)).spanSizeLookup = riSpanSizeLookup
                        (riSelectionFragment.getBinding().recyclerView).setAdapter(SelectionListAdapter(list, DispatchLambda(riSelectionFragment, 0)))
                    }
                    Unit
                }
            }
        }
    }
}
