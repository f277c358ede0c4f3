package app.lock

import com.bugsnag.android.Configuration
import com.bugsnag.android.Logger
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.setCurrentItemInternal
import android.view.MenuItem
import app.callbacks.declaredField
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

// The call forms KeyStoreWrapper uses on the served classes it holds.

/** The logger of the settings. */
internal val Configuration.r: Logger
    get() = logger!!

/** Logs [message] as a warning. */
internal fun Logger.b(message: String) = w(message)

/** Whether the user may move the pager. */
internal val ViewPager2.C: Boolean
    get() = isUserInputEnabled

/** Moves the pager to [item], smoothly. */
internal fun ViewPager2.b(item: Int) = setCurrentItemInternal(this, item)

/** The bottom navigation's item selection listener, which the served material library keeps private. */
internal val BottomNavigationView.p: NavigationBarView.OnItemSelectedListener?
    get() = declaredField(NavigationBarView::class.java, "selectedListener")

/** Tells the listener that [item] was selected; true when it accepts the selection. */
internal fun NavigationBarView.OnItemSelectedListener.onItemSelected(item: MenuItem): Boolean =
    onNavigationItemSelected(item)
