package activity

/** An action on an activity, posted to run later on its thread: [execute] runs it. */
class ActivityActions(private val action: Runnable) {
    companion object {
        @JvmStatic
        fun execute(actions: ActivityActions) = actions.action.run()
    }
}
