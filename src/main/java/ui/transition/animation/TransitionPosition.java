/*
 * Four positions, FULL_LEFT through TRANSITIONING, with no fields or behaviour beyond their names
 * and order.
 */
package ui.transition.animation;

public enum TransitionPosition {
    FULL_LEFT,
    FULL_RIGHT,
    CENTER,
    TRANSITIONING

}
