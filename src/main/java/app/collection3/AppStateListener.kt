/*
 * Passes EventBus app lifecycle events to the view model on the main thread: backgrounding closes
 * the open summary, foregrounding opens one.
 */
package app.collection3

import app.events2.AppBackgroundedEvent
import app.events2.AppForegroundedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppStateListener(
    val viewModel: CollectionViewModel
) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(appBackgrounded: AppBackgroundedEvent) {
        // Passing false makes the next summary's entry point Background rather than Return from
        // Asset.
        viewModel.finishSummary(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(appForegrounded: AppForegroundedEvent) {
        viewModel.showSummary()
    }
}
