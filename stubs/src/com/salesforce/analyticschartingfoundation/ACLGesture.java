// Stand-in for the native chart library's ACLGesture (libchartsdk can't be had): the gestures a
// chart is handed.
package com.salesforce.analyticschartingfoundation;

public class ACLGesture {

    private final ACLGestureState state;

    protected ACLGesture(ACLGestureState state) {
        this.state = state;
    }

    public ACLGestureState getState() {
        return state;
    }

    /** Frees the native side; nothing is held here. */
    public void delete() {
    }

    /** A drag: where the finger is, how far it moved since it went down, and how fast. */
    public static class PanGesture extends ACLGesture {

        private final CPoint location;
        private final CPoint translation;
        private final CPoint velocity;

        public PanGesture(CPoint location, CPoint translation, CPoint velocity, ACLGestureState state) {
            super(state);
            this.location = location;
            this.translation = translation;
            this.velocity = velocity;
        }

        public CPoint getLocation() {
            return location;
        }

        public CPoint getTranslation() {
            return translation;
        }

        public CPoint getVelocity() {
            return velocity;
        }
    }
}
