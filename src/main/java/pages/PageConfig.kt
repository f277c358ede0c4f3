package pages

/**
 * One page of a dashboard layout, as its "pages" entry names it: the page's name (which also
 * identifies it for navigation), the label shown for it, whether its content is dynamic, its
 * place in the layout's pages (index) and whether navigation lists it (isAsset: pages hidden from
 * navigation are not). The navigation tabs mark the current page selected.
 */
class PageConfig(
    @JvmField val name: String,
    @JvmField val label: String,
    @JvmField val pageId: String,
    @JvmField val dynamic: Boolean,
    @JvmField val index: Int = 0,
    @JvmField val isAsset: Boolean = true
) {
    private var selected = false

    val isSelected: Boolean get() = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
