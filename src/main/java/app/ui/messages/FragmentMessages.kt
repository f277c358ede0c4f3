package app.ui.messages

import app.dashboard3.BaseStateFragment

/** Messages that a screen shows to the user in place of its content. */
object FragmentMessages {

    /**
     * Puts [fragment] in its error state with [message]; an empty message shows the default error.
     * Kind 2 is the only kind its callers pass (the explorer's failures).
     */
    @JvmStatic
    fun show(fragment: BaseStateFragment<*>, message: String, kind: Int) {
        if (message.isEmpty()) {
            fragment.showDefaultError()
        } else {
            fragment.showDefaultError(message)
        }
    }
}
