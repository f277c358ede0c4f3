/*
 * Fixed table of nine int ids in ascending numeric order.
 */
package ui.view;

public abstract class AttributeIds {
    public static final int[] ids = new int[]{16842948, 16842964, 2130968745, 2130969063, 2130969470, 2130969526, 2130969610, 2130969648, 2130969649};
}
