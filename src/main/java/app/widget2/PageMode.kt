package app.widget2

/**
 * Where a link widget or a navigate interaction leads, from its "destinationType". The order is
 * fixed: the dashboard switches on ordinal.
 */
enum class PageMode(private val code: String) {
    DASHBOARD("dashboard"),
    LENS("lens"),
    EXPLORE("explore"),
    URL("url"),
    PAGE("page"),
    COMPONENT("component");

    companion object {
        /** The mode whose code is [type], ignoring case; a missing or unknown code gives DASHBOARD. */
        @JvmStatic
        fun getLinkDestinationType(type: String?): PageMode =
            values().firstOrNull { it.code.equals(type, ignoreCase = true) } ?: DASHBOARD
    }
}
