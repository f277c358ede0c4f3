package app.tcrm.bindings;

/** Arrays of attr IDs used by view styleables. */
public abstract class StyleableAttrIds {
    /**
     * Styled-attribute lookups read values by position in these arrays, so reordering an array
     * changes which attribute each index reads.
     */
    public static final int[] CARD_TITLE_ATTRS = {2130968654, 2130969153, 2130969217};
    public static final int[] LENS_NAV_ATTRS = {2130969791};
    public static final int[] NAV_ITEM_ATTRS = {2130968742, 2130969593};
    public static final int[] FONT_ATTRS = {16842804, 16842927, 2130969844, 2130969845, 2130969846, 2130969849, 2130969850,
            2130969851, 2130969852, 2130969854, 2130969855};
    public static final int[] FONT_VARIATION_ATTRS = {16842998, 16843173, 16843551, 2130969848, 2130969853};
}
