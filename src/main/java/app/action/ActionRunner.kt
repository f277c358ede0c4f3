package app.action

/** Something a click runs: the click listener's kind 7 hands the click on to [runAction]. */
fun interface ActionRunner {
    fun runAction()
}
