package home.list.viewmodel

/** An error of the home asset list: its icon (0 for none) and the message shown. */
data class HomeListError(val title: Int, val message: String)
