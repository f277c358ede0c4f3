package ui.transition.animation;

/**
 * Enum defining the state of a {@link TransitionGroup}. A new group starts as {@link #NOT_READY};
 * {@link #FINAL} is set when its transition completes and {@link #INITIAL} when it is reversed.
 */
public enum AnimationState {
    /**
     * Only FINAL lets TransitionGroup.playAnimations run; every other state makes it a no-op.
     */
    INITIAL, FINAL, NOT_READY;
}
