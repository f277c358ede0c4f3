/*
 * Marks a finished create, carrying the new collection's id.
 */
package app.collection2

internal class CollectionCreated(val collectionId: String) : CollectionCreateStatus()
