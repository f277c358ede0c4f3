package callback

/** The adapter behind a list row ([owner]) and which list it is ([kind]; 13: the lens folders). */
class HolderCallback(val owner: Any, val kind: Int)
