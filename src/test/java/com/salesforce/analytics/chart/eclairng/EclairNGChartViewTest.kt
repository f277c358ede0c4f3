/*
 * Checks that the script contexts for the EclairNG and Pulse flavors each define a chart function.
 * It then checks that an EclairNGChartView registers with EclairNGRuntime under its chartId and
 * passes a selection to its listener.
 */
package com.salesforce.analytics.chart.eclairng

import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.analyticschartingfoundation.ACLChartType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chart runtime as WaveApplication's start sets it up (EaLoader -> EclairNGSdkManager.initialize). */
@RunWith(RobolectricTestRunner::class)
class EclairNGChartViewTest {

    @Test
    fun aChartViewMakesItsScriptChartAndHearsItsSelection() {
        val eclairNG = EclairNGSdkManager.getJSContext(ACLChartType.Flavor.EclairNG)
        // typeof gives the string "function" only when window.EclairNG.chart exists and can be
        // called.
        assertEquals("function", eclairNG.getObject("typeof window.EclairNG.chart").asString())
        assertEquals("function", EclairNGSdkManager.getJSContext(ACLChartType.Flavor.Pulse)
            .getObject("typeof window.Pulse.chart").asString())

        val view = EclairNGChartView(RuntimeEnvironment.getApplication())
        val selections = mutableListOf<ArrayNode>()
        // The selection lambda adds each ArrayNode it receives to selections. The view is created
        // at 300 by 200.
        view.initialize(ACLChartType.Flavor.EclairNG, 300, 200, null, { selections.add(it) }, null, true)
        assertSame(view, EclairNGRuntime.getChartView(view.chartId))

        view.setSelection(listOf(2, 5))
        // single() fails unless setSelection made exactly one callback. That callback's array
        // serializes to [2,5].
        assertEquals("[2,5]", selections.single().toString())
    }
}
