package ui.transition.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animation listener that resizes the target view of an ObjectAnimator to the animated integer
 * value. Mode 0 sets the height of the view, any other mode its width.
 */
public final class ResizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

   public final int mode;

   public ResizeAnimatorListener(int mode) {
      this.mode = mode;
   }

   /**
    * Expects an ObjectAnimator over int values; any other animator type, or a float value, throws
    * ClassCastException.
    */
   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
      ViewGroup.LayoutParams lp;
      View view;
      switch (mode) {
         case 0: {
            int value = (Integer) animation.getAnimatedValue();
            view = (View) ((ObjectAnimator) animation).getTarget();
            if (view != null) {
               lp = view.getLayoutParams();
               // The value is in pixels, so 240 makes the view 240 px tall.
               lp.height = value;
               // Setting the params again is what requests a new layout; changing the field alone
               // does not.
               view.setLayoutParams(lp);
            }
            break;
         }
         default: {
            int value = (Integer) animation.getAnimatedValue();
            view = (View) ((ObjectAnimator) animation).getTarget();
            if (view != null) {
               lp = view.getLayoutParams();
               lp.width = value;
               view.setLayoutParams(lp);
            }  break;
         }
      }

   }
}
