package app.analytics

/** An event posted on the analytics bus, told apart by its kind (10: a collection's header was shown). */
class ColorResources(val kind: Int)
