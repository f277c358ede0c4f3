// Stands in for the step of paging's PagingDataPresenter.collectFrom that shows one page event:
// the served library (paging 3.3.6) keeps it a private lambda, out of reach. Hands the event to the
// real presenter as a stream of that one event, with the receivers of the pages it came from.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Z1

import androidx.paging.PageEvent
import androidx.paging.PagingData
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf

internal class n1_2(
    private val event: PageEvent<Any>,
    private val presenter: PagingDataPresenter<Any>,
    private val pagingData: PagingData<Any>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.collectFrom(PagingData(flowOf(event), pagingData.uiReceiver, pagingData.hintReceiver))
    }
}
