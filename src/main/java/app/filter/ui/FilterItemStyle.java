package app.filter.ui;

/**
 * The look of a global filter panel's items: FilterWidget reads it from its definition and its
 * grid hands it to each item. Colors are kept as the definition's strings; null means unset.
 */
public final class FilterItemStyle {
    public String backgroundColor;
    public String borderColor;
    public int borderRadius;
    public int borderWidth;
    public String propertyColor;
    public String valueColor;
    public String separatorColor;
    public String titleColor;
    public int titleFontSize;
    public String titleAlign;
    public boolean showAllFilters;
    public String filterField;
}
