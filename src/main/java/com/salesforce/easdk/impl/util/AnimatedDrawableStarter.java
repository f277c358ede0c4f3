package com.salesforce.easdk.impl.util;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Starts the given drawable when it is an animated vector drawable.
 */
public final class AnimatedDrawableStarter extends x2.c_2 {
    @Override
    public final void a(Drawable paramDrawable) {
        // A null or any other drawable fails the instanceof test and is ignored.
        AnimatedVectorDrawable animatedVectorDrawable =
                (paramDrawable instanceof AnimatedVectorDrawable) ? (AnimatedVectorDrawable) paramDrawable : null;
        if (animatedVectorDrawable != null)
            animatedVectorDrawable.start();
    }
}
