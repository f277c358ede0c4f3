package com.salesforce.wave.ui.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.favorites.FavoritesSuccess
import app.favorites.HomeSummaryViewModel
import com.salesforce.easdk.impl.data.home.CollectionAssetCluster
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LaunchedAppTest

/** J8: home's pull to refresh loads the pinned collections from the server, not from the cache. */
@RunWith(RobolectricTestRunner::class)
class HomeRefreshTest : LaunchedAppTest() {

    @Test
    fun refreshShowsACollectionPinnedOnTheServerSince() {
        idleUntil { current() is WaveAnalyticsHomeFragment && pinned() == listOf("Weekly review") }
        (URL("http://127.0.0.1:${server.port()}/services/data/v64.0/analytics/collections").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"label":"Quarter close","color":"#2E844A","isPinned":true}""".toByteArray()) }
            assertEquals(200, responseCode / 100 * 100)
        }

        // The pull's end: the refresh layout hands the gesture to its listener.
        val home = current() as WaveAnalyticsHomeFragment
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(home.getBinding().refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { pinned()?.size == 2 }
        assertEquals(listOf("Weekly review", "Quarter close"), pinned())
    }

    private fun pinned() = ((current() as? WaveAnalyticsHomeFragment)?.getViewModel() as? HomeSummaryViewModel)
        ?.collectionsLiveData?.value?.let { it as? FavoritesSuccess }?.items?.map { (it as CollectionAssetCluster).collectionName }
}
