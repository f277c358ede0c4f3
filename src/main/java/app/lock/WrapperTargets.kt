package app.lock

import com.bugsnag.android.Configuration
import com.bugsnag.android.Logger
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.setCurrentItemInternal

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
