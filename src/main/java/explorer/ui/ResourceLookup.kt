/*
 * Kind 0 maps a name to a label resource id and tries range labels only when the owner's function
 * name is blank; other kinds turn a resource id into a string.
 */
package explorer.ui

class ResourceLookup(private val owner: ChildColumnStep, private val kind: Int) : Function1<Any?, Any?> {
	override operator fun invoke(arg: Any?): Any? {
		when (kind) {
			0 -> {
				val name = arg as String
				return when {
					// With a function name set, a name missing from unitLabelResIds yields null.
					!owner.functionName.isBlank() -> DateFormatTables.unitLabelResIds[name]
					else -> DateFormatTables.unitLabelResIds[name] ?: DateFormatTables.rangeLabelResIds[name]
				}
			}

			else -> {
				val resId = arg as Int
				val panel = owner.views
				return panel.flipper.context.resources.getString(resId)
			}
		}
	}
}
