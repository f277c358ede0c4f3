/*
 * Two static int arrays, of two and seven entries, kept as shared constants.
 */
package app.res.styles;

public abstract class ComponentAttributes {
    public static final int[] mainAttrs = {2130969215, 2130969644};

    public static final int[] innerAttrs = {16842931, 2130969229, 2130969230, 2130969231, 2130969276, 2130969285,
            2130969286};
}
