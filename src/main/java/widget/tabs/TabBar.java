/*
 * Widget view that shows a row of toggle buttons inside a scrollable chips layout, with an
 * optional title. It holds the colors, text size, tile style and shared selected-value list that
 * TabCheckListener reads and changes when a button is checked or unchecked. When absolute layout
 * params give it more width than its content needs, it stretches the buttons so the row fills that
 * width, counting border widths from the selected tab style.
 */
package widget.tabs;

import app.ui.binding.ScrollableChipsBinding;

import app.widget.TileStyle;
import app.widget.WidgetView;

import I1.d_2;

import kotlin.text.StringsKt;

import com.salesforce.easdk.R;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.salesforce.easdk.impl.ui.data.WaveValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TabBar extends WidgetView {

    public final TabWidget listener;
    public final ScrollableChipsBinding binding;

    public final int index;
    public final String label;
    public final int spacing;
    public final int unselectedBackgroundColor;
    /**
     * Raw list of the toggle buttons; layoutButtons and getNumSelectedButtons cast its elements to
     * View and ToggleButton, so only ToggleButtons belong here.
     */
    public final ArrayList buttons = new ArrayList();
    public int selectedBackgroundColor;
    public int selectedTextColor;
    public int textColor;
    public final int borderColor;
    /**
     * A field initializer, so it runs after the superclass constructor and before the constructor
     * body.
     */
    public final int backgroundColor = getResources().getColor(R.color.c_gray2, null);
    public float textSize;
    public boolean selectionRequired;
    public boolean multiSelect;
    public TileStyle tabStyle;
    /**
     * Values of the checked buttons in the order they were added; TabCheckListener adds and
     * removes entries directly through getSelectedValues.
     */
    public List selectedValues = (List) (new LinkedList());

    @Override
    public View getBorderFromBinding() {
        return this.binding.anchorView;
    }

    @Override
    public View getContentView() {
        return this.binding.chipsLayout;
    }

    public TabBar(final Context context, final TabWidget listener, final int index, final String label) {
        super(context, listener);
        this.listener = listener;
        this.index = index;
        this.label = label;
        // Inflates the scrollable chips layout and attaches it to this view
        binding = (ScrollableChipsBinding) d_2.a(LayoutInflater.from(context), 2131558728, this, true);
        // Gap between neighbouring buttons; layoutButtons subtracts it once per gap.
        spacing = (int) android.support.v4.media.session.a_2.h(context, 1);
        unselectedBackgroundColor = androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent);
        selectedBackgroundColor = androidx.core.content.ContextCompat.getColor(context, R.color.c_brand);
        selectedTextColor = androidx.core.content.ContextCompat.getColor(context, android.R.color.white);
        textColor = androidx.core.content.ContextCompat.getColor(context, R.color.c_gray1);
        borderColor = androidx.core.content.ContextCompat.getColor(context, R.color.c_gray2);
        textSize = context.getResources().getDimension(R.dimen.text_size_size_tall);

        final View chipsLayout = binding.chipsLayout;

        final int top = chipsLayout.getPaddingTop();
        final int left = chipsLayout.getPaddingLeft();
        final int right = chipsLayout.getPaddingRight();
        final int bottom = chipsLayout.getPaddingBottom();

        chipsLayout.setClipToOutline(true);
    }

    /**
     * Scans the whole list on each call; TabCheckListener calls it after a button's state has
     * already changed, so the count includes that change.
     */
    public int getNumSelectedButtons() {
        int count = 0;

        for (Object button : this.buttons) {
            if (((ToggleButton) button).isChecked()) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Returns the field itself, not a copy, so callers' changes show up here.
     */
    public List<WaveValue> getSelectedValues() {
        return this.selectedValues;
    }

    // Widens every button so that together they fill the given width
    public void layoutButtons(int width) {
        ArrayList<ToggleButton> buttonList = this.buttons;
        int count = this.buttons.size();
        // Removes the gaps between buttons and the details layout's horizontal padding to get the
        // width left for the buttons themselves.
        width -= (count - 1) * this.spacing;
        View detailsLayout = this.binding.detailsLayout;
        width -= detailsLayout.getPaddingLeft();
        width -= detailsLayout.getPaddingRight();
        ArrayMap widths = new ArrayMap();
        // With no buttons nothing is sized, which also keeps the division by count below from
        // running with zero.
        if (count > 0) {
            int totalWidth = 0;
            Iterator iterator = buttonList.iterator();

            int buttonWidth;
            while (iterator.hasNext()) {
                View button = (View) iterator.next();
                int wrapContent = -2;
                button.measure(wrapContent, wrapContent);
                buttonWidth = button.getMeasuredWidth();
                // With a tab style set, its left and right border widths count toward each
                // button's width, so the stretch leaves room for borders.
                TileStyle style = this.tabStyle;
                if (style != null) {
                    int leftBorder;
                    if (style.hasLeftBorder()) {
                        leftBorder = this.tabStyle.getBorderWidthPx();
                    } else {
                        leftBorder = 0;
                    }

                    int rightBorder;
                    if (this.tabStyle.hasRightBorder()) {
                        rightBorder = this.tabStyle.getBorderWidthPx();
                    } else {
                        rightBorder = 0;
                    }

                    buttonWidth = buttonWidth + (leftBorder + rightBorder);
                }

                totalWidth += buttonWidth;
                widths.put(button, buttonWidth);
            }

            // Example: width 500, four buttons, spacing 2 and padding 10 on each side leave 474;
            // measured widths of 100 each sum to 400, so each button gets 74 / 4 = 18 extra and a
            // minimum of 118, with the 2 left over from integer division unused. When the buttons
            // already exceed the width, the extra is clamped to 0.
            int remainingWidth = width - totalWidth;
            int extraWidth = Math.max(remainingWidth / count, 0);
            Iterator widthIterator = buttonList.iterator();

            while (widthIterator.hasNext()) {
                View button = (View) widthIterator.next();
                Integer measured = (Integer) widths.get(button);
                if (measured != null) {
                    int minimumWidth = measured.intValue() + extraWidth;
                    // Only a minimum width is set, so a button can still measure wider than this.
                    button.setMinimumWidth(minimumWidth);
                }
            }
        }
    }

    public void setAlignment(int gravity) {
        this.binding.titleView.setGravity(gravity);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Takes the scroll view's natural width before the new params are applied, then stretches
        // the buttons only for absolute layout params wider than that; narrower or other params
        // leave the buttons as they are.
        ScrollableChipsBinding binding = this.binding;
        int wrapContent = -2;
        binding.scrollView.measure(wrapContent, wrapContent);
        int measuredWidth = binding.scrollView.getMeasuredWidth();
        super.setLayoutParams(params);
        if (params instanceof AbsoluteLayout.LayoutParams) {
            int width = params.width;
            if (width > measuredWidth) {
                this.layoutButtons(width);
            }
        }
    }

    public void setSelectedBackgroundColor(int color) {
        this.selectedBackgroundColor = color;
    }

    /**
     * Copies only the colors the style actually has, so missing ones keep their current values;
     * the style itself is kept for border widths in layoutButtons and for the selected button's
     * container in TabCheckListener.
     */
    public void setSelectedTabStyle(TileStyle style) {
        if (style.hasBackgroundColor()) {
            this.setSelectedBackgroundColor(style.getBackgroundColor());
        }

        if (style.hasTextColor()) {
            this.setSelectedTextColor(style.getTextColor());
        }

        this.tabStyle = style;
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    public void setSelectionRequired(boolean required) {
        this.selectionRequired = required;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setTitle(String title) {
        TextView titleView = this.binding.titleView;
        // The title view is shown only for a title that is not blank, and hidden otherwise.
        if (!StringsKt.isBlank(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

    }
}
