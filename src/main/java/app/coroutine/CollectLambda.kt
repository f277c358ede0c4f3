/*
 * Wraps this receiver and the scroll controller in a SwitchLambda of kind 5 and hands it to the
 * dashboard.
 */
package app.coroutine

import app.lambdas.SwitchLambda

suspend fun ChannelFlags.collectLambda(dashboard: DashboardController, state: ScrollController) {
    dashboard.invoke(SwitchLambda(5, this, state))
}
