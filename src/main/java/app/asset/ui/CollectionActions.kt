/*
 * Maps four fixed action ids onto the callbacks given at construction, each applied to item; open
 * and share may be null and then do nothing, though their ids still count as handled. Any other id
 * returns false.
 */
package app.asset.ui

import app.work.StringListProvider

abstract class CollectionActions(
  val item: Any?,
  private val actionAddToCollection: (Any?) -> Unit,
  private val actionRemoveFromCollection: (Any?) -> Unit,
  private val actionOpen: ((Any?) -> Unit)?,
  private val actionShare: ((Any?) -> Unit)?
) : StringListProvider() {
  override fun handleAction(actionId: Int): Boolean {
    when (actionId) {
      10001 -> actionAddToCollection(item)
      10002 -> actionRemoveFromCollection(item)
      10003 -> actionOpen?.invoke(item)
      10004 -> actionShare?.invoke(item)
      else -> return false
    }

    return true
  }
}
