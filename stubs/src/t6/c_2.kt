package t6

/** Stands in for an internal wrapper of a served library, holding its configuration [m]. */
class c_2(@JvmField val m: Any?)
