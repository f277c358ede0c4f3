package elsalor

/** An entry of the RI selection list: an app (shown as a header row) or one of its dashboards. */
interface DateItem
