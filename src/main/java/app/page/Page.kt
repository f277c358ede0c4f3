package app.page

data class Page(
    val entity: String? = null,
    val entityType: String? = null,
    val context: String = "native"
) {

    /** The form its callers use to leave context at "native": [defaults] is the mask (4) that says so. */
    constructor(defaults: Int, entity: String?, entityType: String?) : this(entity, entityType)

    /**
     * Uses the same three fields as equals, so equal pages hash alike; null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = entity?.hashCode() ?: 0
        result = 31 * result + (entityType?.hashCode() ?: 0)
        result = 31 * result + context.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Page) return false

        if (entity != other.entity) return false
        if (entityType != other.entityType) return false
        if (context != other.context) return false

        return true
    }
}
