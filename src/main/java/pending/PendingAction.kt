package pending

/** An action held until it is handed to a thread: [execute] runs it there. */
class PendingAction(private val action: Runnable) {
    companion object {
        @JvmStatic
        fun execute(pending: PendingAction) = pending.action.run()
    }
}
