package pages

/**
 * One page of a dashboard layout, as its "pages" entry names it: the page's name (which also
 * identifies it for navigation), the label shown for it, and whether its content is dynamic.
 */
class PageConfig(
    @JvmField val name: String,
    @JvmField val label: String,
    @JvmField val pageId: String,
    @JvmField val dynamic: Boolean
)
