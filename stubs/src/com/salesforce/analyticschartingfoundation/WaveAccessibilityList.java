// Stand-in for the native chart library's WaveAccessibilityList (libchartsdk can't be had): the
// parts of a drawn chart that accessibility services read, each with its label and its bounds.
package com.salesforce.analyticschartingfoundation;

import java.util.ArrayList;
import java.util.List;

public class WaveAccessibilityList {

    /** One readable part of the chart: what it says and where it is, in view pixels. */
    public static class Element {
        private final String label;
        private final JNITypes.Rect rect;

        public Element(String label, JNITypes.Rect rect) {
            this.label = label;
            this.rect = rect;
        }

        public String getLabel() {
            return label;
        }

        public JNITypes.Rect getRect() {
            return rect;
        }
    }

    private final List<Element> elements;

    public WaveAccessibilityList(List<Element> elements) {
        this.elements = new ArrayList<>(elements);
    }

    public int size() {
        return elements.size();
    }

    public Element get(int index) {
        return elements.get(index);
    }

    /** Frees the native side; nothing is held here. */
    public void delete() {
    }
}
