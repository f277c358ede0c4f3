package app.recordaction

/** The record-action handler a chart cell's widget reaches through its host: the dashboard's controller. */
typealias RecordActionHandlerImpl = app.dashboard3.DashboardController
