package ids

/** Salesforce record ids, which come in a 15-character and an 18-character form. */
object IdUtils {

    /**
     * The 15-character form of the id, so that the two forms of one id compare equal: an
     * 18-character id is the 15-character one with a 3-character suffix. Other values stay as
     * they are.
     */
    @JvmStatic
    fun normalizeId(id: String?): String? = if (id != null && id.length == 18) id.substring(0, 15) else id
}
