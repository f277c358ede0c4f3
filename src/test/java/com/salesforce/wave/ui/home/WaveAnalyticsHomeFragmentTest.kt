package com.salesforce.wave.ui.home

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.auth.ClientManager
import app.favorites.FavoritesSuccess
import app.favorites.HomeSummaryViewModel
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.ui.LoginActivity
import com.salesforce.easdk.impl.data.home.HomeListItem
import com.salesforce.wave.providers.WaveNetworkProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import wave.WaveNetworkImpl
import java.io.File

/** Home (J8) after session start: its carousels show the stand-in's recents and favorites. */
@RunWith(RobolectricTestRunner::class)
class WaveAnalyticsHomeFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun signIn() {
        server = StubServer(File("stubs/data")).start(0)
        System.setProperty("stub.server.port", server.port().toString())
        val sdk = SalesforceSDKManager.getInstance()
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val manager = ClientManager(RuntimeEnvironment.getApplication(), sdk.accountType, sdk.loginOptions, true)
        WaveNetworkProvider.impl = WaveNetworkImpl(manager.createUserAccount(sdk.userAccountManager.currentAccount))
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("stub.server.port")
    }

    private fun home(): WaveAnalyticsHomeFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WaveAnalyticsHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun titles(state: Any?) = (state as? FavoritesSuccess)?.items?.map { (it as HomeListItem).title }

    private fun shown(carousel: android.view.View) =
        carousel.findViewById<RecyclerView>(com.salesforce.easdk.R.id.action_content)!!.adapter!!.itemCount

    @Test
    fun homeShowsRecentsAndFavorites() {
        val fragment = home()
        val vm = fragment.getViewModel() as HomeSummaryViewModel
        await { listOf(vm.recentsLiveData, vm.favoritesLiveData, vm.collectionsLiveData).all { it.value is FavoritesSuccess } }
        assertEquals(listOf("Sales Pipeline", "Sales by Region"), titles(vm.recentsLiveData.value))
        assertEquals(listOf("Sales Pipeline"), titles(vm.favoritesLiveData.value))
        assertEquals(2, shown(fragment.getBinding().topCarousel))
        assertEquals(1, shown(fragment.getBinding().bottomCarousel))
    }

    /** J12: a favorite added from home's item menu shows in the favorites carousel; removed, it leaves. */
    @Test
    fun favoriteAddedShowsOnHome() {
        val fragment = home()
        val vm = fragment.getViewModel() as HomeSummaryViewModel
        await { titles(vm.favoritesLiveData.value) == listOf("Sales Pipeline") }
        vm.addFavorite("0FKA0000000002")
        await { titles(vm.favoritesLiveData.value)?.size == 2 }
        assertEquals(listOf("Sales Pipeline", "Sales Bookings"), titles(vm.favoritesLiveData.value))
        assertEquals(2, shown(fragment.getBinding().bottomCarousel))

        vm.removeFavorite("0FKA0000000002")
        await { titles(vm.favoritesLiveData.value)?.size == 1 }
        assertEquals(listOf("Sales Pipeline"), titles(vm.favoritesLiveData.value))
    }
}
