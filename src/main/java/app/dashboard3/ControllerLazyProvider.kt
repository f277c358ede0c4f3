package app.dashboard3

import app.explorer.filter.SwitchLambda

/**
 * Makes the dashboard controller's lazily built helpers, picked by kind: 0 is the flow loader of
 * the controller's flow actions, which reads the runtime's lenses through SwitchLambda kind 27.
 * No other kind is read (the controller's secondaryLazy is never evaluated).
 */
class ControllerLazyProvider<T>(private val controller: DashboardController, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> FlowMetadataLoader(SwitchLambda(controller, 27))
        else -> throw IllegalArgumentException("No lazy value of kind $kind")
    } as T
}
