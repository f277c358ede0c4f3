/*
 * A header row in the filter list that carries only its label.
 */
package app.explorer.filter

class HeaderItem(val label: String) : FilterItemRow(SectionType.Header)
