// Stands in for ViewPager2's page-aware accessibility provider: the served library (viewpager2)
// keeps it a private inner class, out of reach. Holds the pager its page commands move.
package binding

class ChildBindingHolder(@JvmField val ref: Any?)
