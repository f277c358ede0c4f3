/*
 * The invoke method draws the report filter list for a composer (p1) and a change-flags integer
 * (p2). When it does not skip, it opens a reusable column node and applies the measure policy, the
 * locals, the key hash and the modifier. It then renders the header, a spacer drawn in the theme's
 * primary color, and the filter panel. Each of the three callbacks sits in its own replace group
 * and is cached in the composer's remembered slots. Every start call is closed by a matching end,
 * in order, before the next group opens.
 */
package app.chart.picker

import app.composition.MutableBooleanState
import app.composition.NodeUpdater
import app.composition.RememberSlots
import app.composition.UiComposer
import app.dispatch.ReportFilterClickFunction
import app.dispatch.ReportFilterFunction
import app.explorer.filter.SwitchLambda
import app.filter.ReportFilterData
import app.graphics.Shapes
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.Spacers
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.ModifierMaterializer
import app.node.NodeSetters
import app.theme.ColorPalette
import app.theme.ThemeLocals
import app.util5.AppUtils
import com.salesforce.easdk.impl.ui.report.view.LightningReportFilterListFragment
import kotlin.reflect.KFunction

/**
 * Content of the report filter list: a column with the filter header, a divider and the filter panel.
 */
class FilterListComposable(private val fragment: LightningReportFilterListFragment, private val filterState: MutableBooleanState) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a UiComposer and p2 a Number. Any other type throws a ClassCastException.
        val composer = p1 as UiComposer
        // Nothing to recompose when the inputs are unchanged.
        if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = EmptyModifier.instance
            val policy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentLocals()
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val factory = NodeSetters.nodeFactory
            // Column node: created when inserting, reused otherwise, then updated.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.update(composer, policy, NodeSetters.setMeasurePolicy)
            NodeUpdater.update(composer, locals, NodeSetters.setLocals)
            val keyHashSetter = NodeSetters.setKeyHash
            // The key hash is only written when the node is new or the remembered value differs
            // from the current hash, so an unchanged hash costs no write.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                kotlin.text.g_2.q(keyHash, composer, keyHash, keyHashSetter)
            }
            NodeUpdater.update(composer, materialized, NodeSetters.setModifier)

            // Remembered callbacks are recreated whenever the fragment changes.
            composer.startReplaceGroup(320138620)
            val changed = composer.changed(fragment)
            var backAction = composer.rememberedValue()
            val empty = RememberSlots.empty
            // The identity check against RememberSlots.empty catches the first composition, when
            // the slot has no callback yet. Without it, the cast below would receive the empty
            // marker.
            if (changed || backAction === empty) {
                backAction = ReportFilterFunction(fragment, 3)
                composer.updateRememberedValue(backAction)
            }
            val backFunction = backAction as KFunction<*>
            // This closes the replace group opened above. Each startReplaceGroup must be paired
            // before the next group starts.
            composer.end(false)
            @Suppress("UNCHECKED_CAST")
            AppUtils.renderReportFilters(backFunction as Function0<Unit>, composer, 0, 0)
            Spacers.spacer(
                androidx.compose.foundation.a_2.a(
                    androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 2),
                    (composer.consume(ThemeLocals.localPalette) as ColorPalette).primary,
                    Shapes.rectangle
                ),
                composer,
                0
            )
            // The current filter data is read here so that the panel shows it. If the state holds
            // any other type, the cast throws.
            val value = filterState.getValue() as ReportFilterData
            composer.startReplaceGroup(320152191)
            // Each group checks the fragment on its own, so the back, click and switch callbacks
            // are cached and rebuilt independently.
            val clickChanged = composer.changed(fragment)
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction === empty) {
                clickAction = ReportFilterClickFunction(fragment)
                composer.updateRememberedValue(clickAction)
            }
            val clickFunction = clickAction as KFunction<*>
            composer.end(false)
            @Suppress("UNCHECKED_CAST")
            val onClick = clickFunction as Function2<Any?, Any?, Unit>
            composer.startReplaceGroup(320154129)
            val switchChanged = composer.changed(fragment)
            var switchAction = composer.rememberedValue()
            if (switchChanged || switchAction === empty) {
                switchAction = SwitchLambda(fragment, 3)
                composer.updateRememberedValue(switchAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onSwitch = switchAction as Function1<Any?, Unit>
            // This end comes after the cast. A failed cast would leave the group open.
            composer.end(false)
            AppUtils.renderFilterPanel(value, onClick, onSwitch, composer, 0)
            // This closes the reusable column node started before the column was created or
            // reused.
            composer.end(true)
        }
        // Both the skipping path and the drawing path return Unit.
        return Unit
    }
}
