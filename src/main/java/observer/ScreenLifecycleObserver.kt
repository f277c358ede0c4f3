package observer

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The observer the report host adds to its view's lifecycle (OAReportHostFragment). Its caller
 * only registers it; nothing in the tree shows more of its job, so it reacts to no event.
 */
class ScreenLifecycleObserver : DefaultLifecycleObserver
