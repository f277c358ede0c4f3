package collection

/** The list view that Compose's MutableVector.asMutableList hands out (its class is private there). */
typealias VectorListView = List<Any?>
