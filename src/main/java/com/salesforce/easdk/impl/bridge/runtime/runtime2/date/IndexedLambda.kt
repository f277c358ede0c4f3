package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * The grid span of the collection screen's full-width cells (kinds 23 to 26: its header, divider,
 * error message and empty state): the whole line.
 */
class IndexedLambda(@JvmField val kind: Int) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
