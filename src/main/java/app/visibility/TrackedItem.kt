package app.visibility

/** A view whose visibility on screen is tracked. */
interface TrackedItem
