/*
 * Runs in the launched app on its home screen, against the local server. The tests read
 * HomeSummaryViewModel's LiveData, which hold FavoritesSuccess once loaded, and map the items to
 * titles or collection names through titles and pinned. shown counts a carousel's adapter items.
 * Changes come through the view model, a direct POST to the server, or touches dispatched to
 * views, and each test polls with idleUntil or frameUntil until the expected state appears.
 */
package com.salesforce.wave.ui.home

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.favorites.FavoritesSuccess
import app.favorites.HomeSummaryViewModel
import app.home.assets.HomeListFragment
import com.salesforce.easdk.impl.data.home.CollectionAssetCluster
import com.salesforce.easdk.impl.data.home.HomeListItem
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tabs.AllAssetsTab
import testing.LaunchedAppTest

/** Home in the launched app after session start: its titled carousels show the stand-in's recents and favorites. */
@RunWith(RobolectricTestRunner::class)
class WaveAnalyticsHomeFragmentTest : LaunchedAppTest() {
    private fun home(): WaveAnalyticsHomeFragment {
        // Waits until navigation has settled on home, since the cast below would fail on any other
        // screen.
        idleUntil { current() is WaveAnalyticsHomeFragment }
        return current() as WaveAnalyticsHomeFragment
    }

    /**
     * Null for any state other than FavoritesSuccess, such as loading, so callers compare against
     * lists null-safely; an item that is not a HomeListItem makes the cast throw.
     */
    private fun titles(state: Any?) = (state as? FavoritesSuccess)?.items?.map { (it as HomeListItem).title }

    /**
     * Counts adapter items rather than laid-out views, so items outside the visible area still
     * count; a missing list or adapter fails the test.
     */
    private fun shown(carousel: android.view.View) =
        carousel.findViewById<RecyclerView>(com.salesforce.easdk.R.id.action_content)!!.adapter!!.itemCount

    @Test
    fun homeShowsRecentsAndFavorites() {
        val fragment = home()
        val vm = fragment.getViewModel() as HomeSummaryViewModel
        // Waits for all three lists, since reading the carousels while one still loads would give
        // a count from a partial state.
        idleUntil { listOf(vm.recentsLiveData, vm.favoritesLiveData, vm.collectionsLiveData).all { it.value is FavoritesSuccess } }
        assertEquals(listOf("Sales Pipeline", "Sales by Region"), titles(vm.recentsLiveData.value))
        assertEquals(listOf("Sales Pipeline"), titles(vm.favoritesLiveData.value))
        val binding = fragment.getBinding()
        // Two recents and one favorite, matching the list sizes asserted just above.
        assertEquals(2, shown(binding.topCarousel))
        assertEquals(1, shown(binding.bottomCarousel))
        assertTrue(shows(binding.topCarousel, "Recents") && shows(binding.topCarousel, "View all"))
        assertTrue(shows(binding.bottomCarousel, "Favorites"))
        assertTrue(shows(binding.clusterCarousel, "Pinned Collections"))
    }

    /** A favorite added from home's item menu shows in the favorites carousel; removed, it leaves. */
    @Test
    fun favoriteAddedShowsOnHome() {
        val fragment = home()
        val vm = fragment.getViewModel() as HomeSummaryViewModel
        // The starting favorites are settled first, so the size check below sees the change from
        // one to two.
        idleUntil { titles(vm.favoritesLiveData.value) == listOf("Sales Pipeline") }
        vm.addFavorite("0FKA0000000002")
        // Polls on size alone, so that a wrong order is reported by the assertion that follows
        // rather than by a timeout.
        idleUntil { titles(vm.favoritesLiveData.value)?.size == 2 }
        // The added favorite comes after the one already there.
        assertEquals(listOf("Sales Pipeline", "Sales Bookings"), titles(vm.favoritesLiveData.value))
        assertEquals(2, shown(fragment.getBinding().bottomCarousel))

        // Removing the same id must bring the list back to its starting single entry.
        vm.removeFavorite("0FKA0000000002")
        idleUntil { titles(vm.favoritesLiveData.value)?.size == 1 }
        assertEquals(listOf("Sales Pipeline"), titles(vm.favoritesLiveData.value))
    }

    /** Home's pull to refresh loads the pinned collections from the server, not from the cache. */
    @Test
    fun refreshShowsACollectionPinnedOnTheServerSince() {
        // Pinned must be exactly one collection before the POST, so a second one can only come
        // from the refresh.
        idleUntil { current() is WaveAnalyticsHomeFragment && pinned() == listOf("Weekly review") }
        (URL("http://127.0.0.1:${server.port()}/services/data/v64.0/analytics/collections").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"label":"Quarter close","color":"#2E844A","isPinned":true}""".toByteArray()) }
            // Integer division keeps only the status class: 201 becomes 200, so any 2xx response
            // passes.
            assertEquals(200, responseCode / 100 * 100)
        }

        // The pull's end: the refresh layout hands the gesture to its listener.
        val home = current() as WaveAnalyticsHomeFragment
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(home.getBinding().refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The listener was taken from the layout's private mListener field and called directly,
        // standing for the end of a pull. Two entries appear only if that refresh asked the
        // server, where the POST added the second.
        idleUntil { pinned()?.size == 2 }
        // The server's order puts the new collection after the existing one.
        assertEquals(listOf("Weekly review", "Quarter close"), pinned())
    }

    /** Recents' View all opens Browse in the Recents scope, listing the recently opened assets only. */
    @Test
    fun recentsViewAllListsOnlyTheRecents() {
        val home = home()
        val vm = home.getViewModel() as HomeSummaryViewModel
        idleUntil { vm.recentsLiveData.value is FavoritesSuccess }
        // View all is found by its text inside the recents carousel and clicked as a user would.
        findText(home.getBinding().topCarousel, "View all")!!.performClick()
        // Finds, among the pager's child fragments, the list whose config is AllAssetsTab and
        // returns its item titles. It is null until the pager, that fragment and its items all
        // exist.
        fun listed() = ((current() as? WaveAssetsPagerFragment)?.childFragmentManager?.fragments.orEmpty()
            .map { it as HomeListFragment }.firstOrNull { it.homeViewModel.listConfig is AllAssetsTab })
            ?.homeViewModel?.homeItems?.value?.items?.map { it.title }
        idleUntil { listed() != null }
        // Two seconds for any other first-page load that the pager started to answer.
        val end = System.currentTimeMillis() + 2000
        // Runs frames for two seconds, so that other first-page loads started by the pager can
        // answer before the list is read.
        frameUntil { System.currentTimeMillis() > end }
        // Labels of the server's asset records that have a lastAccessedDate, which are the
        // recently opened ones.
        val recent = server.records("assets").filter { it.hasNonNull("lastAccessedDate") }.map { it["label"].asText() }
        // Checked both ways: every recent from home is listed, and every listed title is a recent
        // on the server, so no other asset slipped in.
        assertTrue("${listed()}", listed()!!.containsAll(titles(vm.recentsLiveData.value)!!) && recent.containsAll(listed()!!))
    }

    /** A tap on a pinned collection's card on home opens that collection. */
    @Test
    fun aTapOnAPinnedCardOpensItsCollection() {
        // At least one pinned collection must be loaded, so that a card exists at position 0.
        idleUntil { current() is WaveAnalyticsHomeFragment && !pinned().isNullOrEmpty() }
        val home = current() as WaveAnalyticsHomeFragment
        // Item 0 is the collection whose card sits at adapter position 0, tapped below.
        val cluster = ((home.getViewModel() as HomeSummaryViewModel).collectionsLiveData.value as FavoritesSuccess).items[0] as CollectionAssetCluster
        val list = home.getBinding().clusterCarousel.findViewById<RecyclerView>(com.salesforce.easdk.R.id.content)!!
        // A RecyclerView creates view holders only when it lays out, so frames run until the
        // window has laid out and holder 0 exists.
        frameUntil { layOut(main.get().window.decorView) && list.findViewHolderForAdapterPosition(0) != null }

        // The tap, at the middle of the card's title.
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        val title = card.findViewById<android.view.View>(com.salesforce.easdk.R.id.asset_cluster_title)!!
        // The title's bounds are moved into the card's coordinates, because the events are
        // dispatched to the card and use its coordinate space.
        val at = Rect(0, 0, title.width, title.height).also { card.offsetDescendantRectToMyCoords(title, it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN and UP at the same time and point make a tap with no movement, so nothing reads
            // it as a scroll.
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at.exactCenterX(), at.exactCenterY(), 0))
        }
        idleUntil { current() is CollectionAssetsFragment }
        // The opened collection's arguments must carry the id of the card that was tapped.
        assertEquals(cluster.collectionId, (current() as? CollectionAssetsFragment)?.arguments?.getString("collectionId"))
    }

    /**
     * Null when home is not current or the collections have not loaded successfully; otherwise the
     * pinned names in order.
     */
    private fun pinned() = ((current() as? WaveAnalyticsHomeFragment)?.getViewModel() as? HomeSummaryViewModel)
        ?.collectionsLiveData?.value?.let { it as? FavoritesSuccess }?.items?.map { (it as CollectionAssetCluster).collectionName }
}
