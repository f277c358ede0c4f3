// Stand-in for the native chart library's JNITypes (libchartsdk can't be had): the value types its
// calls hand back.
package com.salesforce.analyticschartingfoundation;

public final class JNITypes {

    private JNITypes() {
    }

    /** A rectangle in view pixels: its top-left corner and its size. */
    public static class Rect {

        private final float x;
        private final float y;
        private final float width;
        private final float height;

        public Rect(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }
}
