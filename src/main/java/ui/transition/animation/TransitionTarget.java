package ui.transition.animation;

import explorer.ui.ExplorerFlowData;

/**
 * Helper class used to group the views of a page and the position that selects how it is hidden.
 */
public final class TransitionTarget {
    
   /**
    * Read by TransitionEndListener mode 1, which switches on 0 versus any other value.
    */
   public final int position;
    public final ExplorerFlowData pageView;

    public TransitionTarget(ExplorerFlowData pageView, int position) {
        this.position = position;
        this.pageView = pageView;
    }

}
