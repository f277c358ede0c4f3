/*
 * Restarts an animated vector drawable each time its animation ends, so a drawable this callback
 * is registered on keeps looping. Any other kind of drawable is ignored.
 */
package com.salesforce.easdk.impl.util;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Starts the given drawable when it is an animated vector drawable.
 */
public final class AnimatedDrawableStarter extends Animatable2Compat.AnimationCallback {
    @Override
    public final void onAnimationEnd(Drawable paramDrawable) {
        AnimatedVectorDrawable animatedVectorDrawable =
                (paramDrawable instanceof AnimatedVectorDrawable) ? (AnimatedVectorDrawable) paramDrawable : null;
        if (animatedVectorDrawable != null)
            animatedVectorDrawable.start();
    }
}
