package app.actionbar

/**
 * The support action bar whose menu callbacks the merged helpers run: appcompat's ToolbarActionBar,
 * which appcompat keeps package-private, is reached through its public base class.
 */
typealias ActionBarHost = androidx.appcompat.app.ActionBar
