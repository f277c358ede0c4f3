package Z1

/** A predicate over flow values as the flow operators keep it: a suspending function of one value. */
typealias n_2 = suspend (Any?) -> Any?
