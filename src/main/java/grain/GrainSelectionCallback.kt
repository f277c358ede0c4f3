package grain

import layouts.SliderSwitchMap

/** Told when an event starts or stops being posted, and asked whether it handles one. */
interface GrainSelectionCallback {
    fun onPostingStateChanged(event: SliderSwitchMap, postingStarted: Boolean)

    fun shouldHandleEvent(event: SliderSwitchMap): Boolean
}
