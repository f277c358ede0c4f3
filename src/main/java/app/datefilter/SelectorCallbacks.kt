package app.datefilter

import app.dashboard3.DashboardController

/** The custom-range entry's click action. */
typealias CustomCallback = () -> Any?

/** A duration entry's click action. */
typealias DurationCallback = () -> Any?

/** The dashboard controller's listener: the dashboard fragment it drives. */
internal val DashboardController.listener
    get() = fragment
