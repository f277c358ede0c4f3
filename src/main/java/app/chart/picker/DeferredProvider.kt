package app.chart.picker

import app.callbacks.FunctionReferenceDispatcher

/**
 * Supplies the parent fragment (id 0) or the viz type adapter (any other id) for [VizTrayFragment].
 */
internal class DeferredProvider(private val owner: VizTrayFragment, private val id: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (id) {
            // requireParentFragment throws if this fragment has no parent fragment.
            0 -> owner.requireParentFragment()
            else -> VizTypeSelector(
                owner.viewModel.currentVizType(),
                owner.viewModel.vizTypes(),
                FunctionReferenceDispatcher(owner, 5),
            )
        }
    }
}
