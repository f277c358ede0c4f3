package transitions

/** What a [TransitionController] moves. */
interface TransitionTarget
