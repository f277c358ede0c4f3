package app.dashboard3

/**
 * What the controller's secondaryLazy makes (FunctionZeroFactory, any kind but 0) for the controller.
 * No file reads secondaryLazy or calls a member of this class, so it holds only that controller.
 */
class ToggleObserverAdapter(val controller: DashboardController)
