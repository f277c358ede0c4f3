/*
 * Acts as a () -> String initializer for lazy: id 0 yields the max-collections message, 1 the
 * no-edit-permission one, and any other id the no-manage-permission text.
 */
package app.collection.menu

import com.salesforce.easdk.R

/**
 * Lazily resolves the collection error message selected by [id].
 */
class ErrorMessageSupplier(
    val owner: CollectionErrorMapper,
    val id: Int,
) : () -> String {
    override fun invoke(): String =
        when (id) {
            0 -> owner.getString(R.string.error_max_collections_reached)
            1 -> owner.getString(R.string.error_collection_no_edit_permission)
            else -> owner.getString(R.string.error_collection_no_manage_permission)
        }
}
