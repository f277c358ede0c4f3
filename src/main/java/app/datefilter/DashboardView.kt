package app.datefilter

/** The screen that shows a dashboard, as the date filters know it. */
interface DashboardView
