/*
 * Pairs a home list item with its selection mark.
 */
package app.collection.add

import com.salesforce.easdk.impl.data.home.HomeListItem

class SelectableAsset(
    val asset: HomeListItem,
    val selected: Boolean,
)
