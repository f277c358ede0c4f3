package config

/**
 * The search debounce delays configured apart from the default. None are: every query after the
 * first waits the default 200 ms (FunctionDispatcher kind 15).
 */
object DelayConfig {
    val items: List<Any?> = emptyList()
}
