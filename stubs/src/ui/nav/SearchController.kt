package ui.nav

/**
 * Stands in for Material's dropdown-menu end icon of a text field (its delegate classes are
 * package-private in the served library): a click on the icon shows or hides the dropdown.
 */
open class SearchController {
    var dropdownShown: Boolean = false
        private set

    fun handleClick() {
        dropdownShown = !dropdownShown
    }
}
