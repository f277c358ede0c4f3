package com.google.android.material.behavior

/** The directions [behavior] lets a view be swiped away in (the behavior keeps it package-private). */
fun swipeDirectionOf(behavior: SwipeDismissBehavior<*>): Int = behavior.swipeDirection
