/*
 * A ProgressBar that loads the laser_progress animation and starts it on itself as soon as it is
 * constructed; the animation is kept in a public field so callers can reach it later.
 */
package com.salesforce.android.common.ui;

import com.salesforce.wave.R;
import logs.LogFactory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

public class LaserProgressBar extends ProgressBar {
   public Animation animation;

   static {
      LogFactory.getLogger(LaserProgressBar.class);
   }

   public LaserProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setupAnimation(context);
   }

   private void setupAnimation(Context context) {
      this.animation = AnimationUtils.loadAnimation(context, R.anim.laser_progress);
      this.startAnimation(this.animation);
   }
}
