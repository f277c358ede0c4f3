package app.welbefen

/**
 * A saved view as its card shows it: the view's [id] and [title], whether the subtitle line shows
 * and whether the icon shows.
 */
data class CardModel(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val hasSubtitle: Boolean = false,
    @JvmField val hasIcon: Boolean = false,
)
