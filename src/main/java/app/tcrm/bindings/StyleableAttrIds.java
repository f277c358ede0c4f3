/*
 * Holds constant arrays of attribute ids that mix raw int values with R.attr constants. When an
 * array is passed to obtainStyledAttributes, each entry's position sets the index of its value in
 * the returned TypedArray.
 */
package app.tcrm.bindings;

import com.salesforce.easdk.R;

/** Arrays of attr IDs used by view styleables. */
public abstract class StyleableAttrIds {
    public static final int[] CARD_TITLE_ATTRS = {R.attr.cardTitleAttr0, R.attr.cardTitleIcon, R.attr.cardTitleText};
    public static final int[] LENS_NAV_ATTRS = {R.attr.lensNavAttr0};
    public static final int[] NAV_ITEM_ATTRS = {R.attr.navItemAttr0, R.attr.navItemAttr1};
    public static final int[] FONT_ATTRS = {16842804, 16842927, R.attr.fontAttr2, R.attr.fontAttr3, R.attr.fontAttr4, R.attr.fontAttr5, R.attr.fontAttr6,
            R.attr.fontAttr7, R.attr.fontAttr8, R.attr.fontAttr9, R.attr.fontAttr10};
    public static final int[] FONT_VARIATION_ATTRS = {16842998, 16843173, 16843551, R.attr.fontVariationAttr3, R.attr.fontVariationAttr4};
}
