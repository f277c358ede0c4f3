package pager

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * A pager's index held as Compose state, with the index of its last page. app.assets.SwitchLambda
 * kind 25 steps the index past [lastIndex] when it sits there.
 */
class DashboardController(@JvmField val lastIndex: Int) {
    @JvmField val indexState: MutableIntState = mutableIntStateOf(0)
}
