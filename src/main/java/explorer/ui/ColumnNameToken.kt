/*
 * Kind 1 prints the name in angle brackets, such as <Region>; other kinds use Object's default
 * text.
 */
package explorer.ui

class ColumnNameToken(val name: String, private val kind: Int) {
	override fun toString(): String {
		return when (kind) {
			1 -> buildString {
				append('<')
				append(name)
				append('>')
			}

			else -> super.toString()
		}
	}
}
