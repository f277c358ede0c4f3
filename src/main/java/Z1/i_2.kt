package Z1

import app.callbacks.declaredField
import androidx.paging.PagingDataPresenter
import kotlin.coroutines.CoroutineContext

/** What shows a pager's pages to a list (the list adapter's differ), as paging serves it. */
typealias i_2 = PagingDataPresenter<Any>

/** The context the presenter shows its pages in, which the served paging library keeps private. */
val PagingDataPresenter<*>.a: CoroutineContext
    get() = declaredField(PagingDataPresenter::class.java, "mainContext")
