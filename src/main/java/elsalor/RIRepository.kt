package elsalor

/** A source of the Revenue Insights dashboards that the RI selection screen offers. */
interface RIRepository
