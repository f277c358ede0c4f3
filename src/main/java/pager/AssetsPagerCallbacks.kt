package pager

/** What the assets pager asks of its host activity: going back, and acting on a chosen action. */
interface AssetsPagerCallbacks {
    fun onBack()

    fun onActionPerformed(action: Any?)
}
