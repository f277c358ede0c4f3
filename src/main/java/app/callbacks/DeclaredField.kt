package app.callbacks

/**
 * The value of the field [name] that [owner] declares on this object: how the merged branches
 * reach a served library's member that the library keeps private.
 */
internal fun <T> Any.declaredField(owner: Class<*>, name: String): T {
    val field = owner.getDeclaredField(name)
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    return field.get(this) as T
}
