/*
 * Closed set of filter kinds: Date, Dimension, Measure and Unknown singletons.
 */
package com.salesforce.easdk.impl.ui.data

internal sealed class FilterItemType {
    object Date : FilterItemType()
    object Dimension : FilterItemType()
    object Measure : FilterItemType()
    object Unknown : FilterItemType()
}
