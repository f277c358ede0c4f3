/*
 * Finishes a page transition when its animator set ends: mode 0 marks the owning group FINAL and
 * applies a transition holder to the dashboard's pages, and any other mode marks it INITIAL and
 * hides the target's container. Both paths detach the listener from its set, so a later run of
 * that set does not repeat this work. The payload's type must match the mode, since each branch
 * casts it.
 */
package ui.transition.animation;

import dashboard.TransitionHolder;

import explorer.ui.ExplorerFlowData;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import com.salesforce.easdk.impl.ui.dashboard.DashboardPageView;

/**
 * Completes a transition: sets the next state of the owning group, applies the result to the
 * page views and removes itself from the animator set.
 */
public final class TransitionEndListener
        extends AnimatorListenerAdapter {

   public final int mode;
   public final TransitionGroup owner;
   /**
    * Must be a TransitionHolder in mode 0 and a TransitionTarget in any other mode, or the cast in
    * onAnimationEnd throws.
    */
   public final Object payload;
   public final AnimatorSet animatorSet;

   public TransitionEndListener(TransitionGroup owner, Object payload, 
           AnimatorSet animatorSet, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.payload = payload;
      this.animatorSet = animatorSet;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      switch (mode) {
         case 0: {
            super.onAnimationEnd(animator);
            owner.state = AnimationState.FINAL;
            TransitionHolder holder = (TransitionHolder) payload;
            DashboardPageView dashboardPageView = (DashboardPageView) holder.first;
            dashboardPageView.binding.pages.setTransition((ExplorerFlowData) holder.second);
            // Hides the page at the holder's position after the new transition data is in place.
            dashboardPageView.binding.pages.setPageVisible(holder.position, false);
            this.animatorSet.removeListener(this);
            break;
         }
         default: {
            super.onAnimationEnd(animator);
            owner.state = AnimationState.INITIAL;
            TransitionTarget target = (TransitionTarget) payload;
            // The container is hidden and takes no layout space.
            switch (target.position) {
               case 0: {
                  ((ViewGroup) target.pageView.container).setVisibility(View.GONE);
               break;
               }
               default: {
                  ((ViewGroup) target.pageView.container).setVisibility(View.GONE);
               break;
               }
            }
            this.animatorSet.removeListener(this);
            break;
         }
      }
   }
}
