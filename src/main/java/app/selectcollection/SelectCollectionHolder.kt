package app.selectcollection

/** A row of the select-collection list. */
typealias SelectCollectionHolder = selectcollection.CheckableViewHolder
