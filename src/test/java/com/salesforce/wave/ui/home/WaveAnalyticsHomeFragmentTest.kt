package com.salesforce.wave.ui.home

import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesSuccess
import app.favorites.HomeSummaryViewModel
import com.salesforce.easdk.impl.data.home.HomeListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LaunchedAppTest

/** Home (J8) in the launched app after session start: its titled carousels show the stand-in's recents and favorites. */
@RunWith(RobolectricTestRunner::class)
class WaveAnalyticsHomeFragmentTest : LaunchedAppTest() {
    private fun home(): WaveAnalyticsHomeFragment {
        idleUntil { current() is WaveAnalyticsHomeFragment }
        return current() as WaveAnalyticsHomeFragment
    }

    private fun current() = main.get().supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment

    private fun titles(state: Any?) = (state as? FavoritesSuccess)?.items?.map { (it as HomeListItem).title }

    private fun shown(carousel: android.view.View) =
        carousel.findViewById<RecyclerView>(com.salesforce.easdk.R.id.action_content)!!.adapter!!.itemCount

    @Test
    fun homeShowsRecentsAndFavorites() {
        val fragment = home()
        val vm = fragment.getViewModel() as HomeSummaryViewModel
        idleUntil { listOf(vm.recentsLiveData, vm.favoritesLiveData, vm.collectionsLiveData).all { it.value is FavoritesSuccess } }
        assertEquals(listOf("Sales Pipeline", "Sales by Region"), titles(vm.recentsLiveData.value))
        assertEquals(listOf("Sales Pipeline"), titles(vm.favoritesLiveData.value))
        val binding = fragment.getBinding()
        assertEquals(2, shown(binding.topCarousel))
        assertEquals(1, shown(binding.bottomCarousel))
        assertTrue(shows(binding.topCarousel, "Recents") && shows(binding.topCarousel, "View all"))
        assertTrue(shows(binding.bottomCarousel, "Favorites"))
        assertTrue(shows(binding.clusterCarousel, "Pinned Collections"))
    }

    /** J12: a favorite added from home's item menu shows in the favorites carousel; removed, it leaves. */
    @Test
    fun favoriteAddedShowsOnHome() {
        val fragment = home()
        val vm = fragment.getViewModel() as HomeSummaryViewModel
        idleUntil { titles(vm.favoritesLiveData.value) == listOf("Sales Pipeline") }
        vm.addFavorite("0FKA0000000002")
        idleUntil { titles(vm.favoritesLiveData.value)?.size == 2 }
        assertEquals(listOf("Sales Pipeline", "Sales Bookings"), titles(vm.favoritesLiveData.value))
        assertEquals(2, shown(fragment.getBinding().bottomCarousel))

        vm.removeFavorite("0FKA0000000002")
        idleUntil { titles(vm.favoritesLiveData.value)?.size == 1 }
        assertEquals(listOf("Sales Pipeline"), titles(vm.favoritesLiveData.value))
    }
}
