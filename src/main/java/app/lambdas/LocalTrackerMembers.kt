package app.lambdas

import ui.modifierlocal.ModifierLocalTracker

// The names MultiTaskLambda's kind 9 reads the tracker's lists by. The tracker builds them in
// Compose's order: removed nodes and their keys, then inserted layout nodes and their keys.

/** Set while an update pass is queued. */
var ModifierLocalTracker.invalidateScheduled: Boolean
    get() = invalidationScheduled
    set(value) { invalidationScheduled = value }

/** Layout nodes whose chain gained a provider, and the key each provides (same index). */
val ModifierLocalTracker.insertedNodes get() = localNodes

val ModifierLocalTracker.insertedKeys get() = pendingNodes

/** Provider nodes removed, and the key each provided (same index). */
val ModifierLocalTracker.removedNodes get() = nodesToVisit

val ModifierLocalTracker.removedKeys get() = attachedNodes
