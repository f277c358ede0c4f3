// Stands in for paging-compose (androidx.paging:paging-compose, not served): the paged list that a
// composable reads (b_2), the two effects that fill it (d_2 pages, f_2 load states) and its initial
// load states (g_2.a), under the names the collection screen calls. Own code over paging-common's
// PagingDataPresenter.
package a2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.paging.PagingListAdapter
import app.paging.RefreshHandle
import app.paging.RefreshReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/** Presents the pages of one flow; b(index) reads an item and tells the pager which index is shown. */
class c_2<T : Any>(private val items: b_2<T>) : PagingDataPresenter<T>(Dispatchers.Main, null) {
    fun b(index: Int): T? = get(index)

    override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
        items.d.value = snapshot()
    }
}

/**
 * The paged items of flow: c presents them, d holds the current snapshot, e the load states. As a
 * PagingListAdapter, its differ's refresh handle refreshes the presenter (the collection screen's
 * refresh action posts to it).
 */
class b_2<T : Any>(@JvmField val flow: Flow<PagingData<T>>) : PagingListAdapter() {
    @JvmField val c = c_2(this)
    @JvmField val d: MutableState<ItemSnapshotList<T>> = mutableStateOf(c.snapshot())
    @JvmField val e: MutableState<CombinedLoadStates> = mutableStateOf(c.loadStateFlow.value ?: g_2.a)

    init {
        differ.refreshHandle = RefreshHandle(RefreshReceiver { c.refresh() })
    }

    suspend fun collectPagingData() {
        flow.collectLatest { c.collectFrom(it) }
    }

    suspend fun collectLoadState() {
        c.loadStateFlow.collect { if (it != null) e.value = it }
    }
}

/** Effect body: collects the pages of items (in context, if one is given). */
class d_2(
    @JvmField val context: CoroutineContext,
    @JvmField val items: b_2<*>,
    continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend {
            if (context == EmptyCoroutineContext) items.collectPagingData()
            else withContext(context) { items.collectPagingData() }
        }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Effect body: keeps the load states of items up to date (in context, if one is given). */
class f_2(
    @JvmField val context: CoroutineContext,
    @JvmField val items: b_2<*>,
    continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend {
            if (context == EmptyCoroutineContext) items.collectLoadState()
            else withContext(context) { items.collectLoadState() }
        }.startCoroutineUninterceptedOrReturn(continuation)
}

object g_2 {
    /** Load states before the first page: refresh loading, append and prepend not yet complete. */
    @JvmField val a = LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)).let {
        CombinedLoadStates(it.refresh, it.prepend, it.append, it, null)
    }
}
