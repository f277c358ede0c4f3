package databinding

/**
 * The binding of one dashboard navigation tab (layout tcrm_view_navigation_tab, which the easdk
 * mapper binds as ImageTextRowBinding): its more arrow, its border and its label.
 */
typealias TabItemBinding = app.ui.binding.ImageTextRowBinding
