package com.salesforce.easdk.impl.bridge.runtime.runtime2

/**
 * The column a step's results are sorted by, and the direction.
 */
class SortInfo(@JvmField val mColumnName: String?, @JvmField val mIsAscending: Boolean) {
    companion object {
        /** No sort. */
        @JvmField
        val EMPTY = SortInfo(null, false)
    }
}
