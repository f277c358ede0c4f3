package app.chart.picker

import app.callbacks.FunctionReferenceDispatcher
import app.vizlist.VizTypeListBase
import com.salesforce.easdk.impl.data.VisualizationType

/**
 * Adapter of the selectable viz types that keeps track of the current one.
 */
internal class VizTypeSelector(
    currVizType: VisualizationType,
    types: List<VisualizationType>,
    val handleVizChanged: FunctionReferenceDispatcher,
) : VizTypeListBase(types) {

    // The base functionality depends on a current viz type.
    private var vizType = currVizType

    /**
     * Holds the value passed to the constructor until setVizType replaces it.
     */
    override fun getVizType() = vizType

    // When a new viz type is selected, pass it on to the change handler.
    override fun dispatchVizType(visualizationType: VisualizationType) {
        // The stored vizType is left unchanged here; it only moves when setVizType is called.
        handleVizChanged(visualizationType)
    }

    /**
     * Updates the stored value without calling the change handler.
     */
    override fun setVizType(newVizType: VisualizationType) {
        vizType = newVizType
    }
}
