// Material's TabLayout.TabView, under the shrunk name SharedHelper sizes a tab indicator by.
package tabs

typealias ContentSizedView = com.google.android.material.tabs.TabLayout.TabView
