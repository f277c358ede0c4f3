@file:Suppress("UNCHECKED_CAST")

package app.lambdas

import androidx.compose.runtime.collection.MutableVector
import ui.modifierlocal.ModifierLocalTracker

// The names MultiTaskLambda's kind 9 reads the tracker's lists by. The tracker builds them in
// Compose's order: removed nodes and their keys, then inserted layout nodes and their keys; each
// is Compose's MutableVector under the tracker's name for it (GrowableVector).

/** Set while an update pass is queued. */
var ModifierLocalTracker.invalidateScheduled: Boolean
    get() = invalidationScheduled
    set(value) { invalidationScheduled = value }

/** Layout nodes whose chain gained a provider, and the key each provides (same index). */
val ModifierLocalTracker.insertedNodes: MutableVector<Any?> get() = localNodes as MutableVector<Any?>

val ModifierLocalTracker.insertedKeys: MutableVector<Any?> get() = pendingNodes as MutableVector<Any?>

/** Provider nodes removed, and the key each provided (same index). */
val ModifierLocalTracker.removedNodes: MutableVector<Any?> get() = nodesToVisit as MutableVector<Any?>

val ModifierLocalTracker.removedKeys: MutableVector<Any?> get() = attachedNodes as MutableVector<Any?>
