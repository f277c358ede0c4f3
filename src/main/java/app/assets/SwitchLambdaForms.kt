@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.assets

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import app.callbacks.declaredField
import com.bugsnag.android.DataCollectionModule
import com.bugsnag.android.DeviceBuildInfo
import com.bugsnag.android.Logger

/** The data-collection module's logger (private in Bugsnag), which its root detector reports through. */
internal val DataCollectionModule.r: Logger
    get() = declaredField(DataCollectionModule::class.java, "logger")

/** The data-collection module's device build info (private in Bugsnag). */
internal val DataCollectionModule.s: DeviceBuildInfo
    get() = declaredField(DataCollectionModule::class.java, "deviceBuildInfo")

/** The saved form of [value] (the saver's save, in [scope]). */
internal fun Saver<Any?, Any>.query(scope: SaverScope, value: Any?): Any? = with(scope) { save(value) }

internal fun MutableIntState.getIntValue(): Int = intValue

internal fun MutableIntState.setIntValue(value: Int) {
    intValue = value
}
