package ui.transition.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Holds the animators of a page transition and tracks the state of the transition.
 */
public final class TransitionGroup {

   public final int firstIndex;
   public AnimationState state;
   public int counter;
   public final HashMap<String, Animator> animators = new HashMap<>();
   public final int lastIndex;


   public TransitionGroup(int firstIndex, int lastIndex) {
      this.firstIndex = firstIndex;
      this.lastIndex = lastIndex;
      // Stays NOT_READY until an end listener sets FINAL.
      this.state = AnimationState.NOT_READY;
   }

   /**
    * When the transition is in its final state, plays all animators instantly in reverse.
    */
   public final void playAnimations(TransitionTarget payload) {
      if (this.state == AnimationState.FINAL) {
         ArrayList<Animator> finalPlayQueue = new ArrayList<Animator>();
         
         for (Animator animator : (Collection<Animator>) animators.values()) {
             // Zero duration jumps each animator straight to its reversed end. The stored
             // animators keep this duration and interpolator afterwards.
             animator.setDuration(0L);
             animator.setInterpolator(new ReverseInterpolator());
             finalPlayQueue.add(animator);
         }

         AnimatorSet animatorSet = new AnimatorSet();
         animatorSet.playTogether(finalPlayQueue);
         // Mode 1 sets the state to INITIAL and hides the target's container when the set ends.
         animatorSet.addListener(new TransitionEndListener(this, payload, animatorSet, 1));
         animatorSet.start();
      }
   }
}
