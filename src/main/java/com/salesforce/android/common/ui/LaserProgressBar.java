package com.salesforce.android.common.ui;

import logging.LoggerProvider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

public class LaserProgressBar extends ProgressBar {
   public Animation animation;

   static {
      LoggerProvider.forClass(LaserProgressBar.class);
   }

   public LaserProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setupAnimation(context);
   }

   private void setupAnimation(Context context) {
      this.animation = AnimationUtils.loadAnimation(context, 2130771980);
      // Starts on construction and stays in the public field, so callers can stop or replace it.
      this.startAnimation(this.animation);
   }
}
