package app.dashboard.number;

import app.ui.binding.AbstractFrameBinding;
import app.ui.binding.AbstractFrameTextBinding;
import app.ui.binding.RowItemBindingBase;

import app.widget.AnchoredPopup;
import app.widget.WidgetView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.data.repeater.NumberCellBinding;

import binding.BindingInflater;
import app.widget.BaseWidgetView;
import repeater2.WidgetTag;
import app.util3.AppUtils;

/** The cell for a number card. */
public abstract class NumberCell extends WidgetView implements WidgetTag {
    public static final int NO_FLAGS = 0;
    /** allow to the standard view-binding. */
    public AbstractFrameTextBinding standardBinding;
    /** allow to the divider view-binding. */
    public AbstractFrameBinding dividerBinding;
    /** allow to the compact view-binding. */
    public RowItemBindingBase compactBinding;
    /**
     * Selects which of the three bindings gets inflated. Only that binding is non-null, and every
     * getter below switches on this value, throwing for any other id.
     */
    public final int layoutId;
    public final boolean clickable;
    public final NumberWidget widget;
    public final int paddingTopOffset;
    public final int paddingLeftOffset;
    /**
     * Last color passed to setBackgroundColor, starting as opaque white. The overflow popup is
     * built with it so it matches the cell.
     */
    public int backgroundColor = 0xFFFFFFFF;
    public View.OnClickListener clickListener;

    /**
     * Inflates the layout matching layoutId into this view. With an unknown id nothing is inflated
     * and getContent() then throws, so construction fails.
     */
    public NumberCell(final Context context, final int yOffset,
               final int xOffset, final BaseWidgetView publisher,
               final NumberWidget widget, final int layoutId, final boolean clickable) {
        super(context, publisher);
        paddingLeftOffset = xOffset;
        paddingTopOffset = yOffset;
        this.widget = widget;
        this.layoutId = layoutId;
        this.clickable = clickable;
        final LayoutInflater inflater = LayoutInflater.from(context);
        if (layoutId == R.layout.tcrm_widget_single_number_one_row) {
            standardBinding = (AbstractFrameTextBinding) BindingInflater.inflate(inflater,
                R.layout.tcrm_widget_single_number_one_row, this, true);
        } else if (layoutId == R.layout.tcrm_widget_single_number_two_rows) {
            compactBinding = (RowItemBindingBase) BindingInflater.inflate(inflater,
                R.layout.tcrm_widget_single_number_two_rows, this, true);
        } else if (layoutId == R.layout.tcrm_widget_single_number_three_rows) {
            dividerBinding = (AbstractFrameBinding) BindingInflater.inflate(inflater,
                R.layout.tcrm_widget_single_number_three_rows, this, true);
        }
        final View content = getContent();
        content.getPaddingTop();
        content.getPaddingLeft();
        content.getPaddingRight();
        content.getPaddingBottom();
        // Clicks on the inner content are routed to onClick below.
        content.setOnClickListener(this);
    }

    public ViewGroup getContent() {
        if (layoutId == R.layout.tcrm_widget_single_number_one_row) {
            return standardBinding.frame;
        } else if (layoutId == R.layout.tcrm_widget_single_number_two_rows) {
            return compactBinding.panel;
        } else if (layoutId == R.layout.tcrm_widget_single_number_three_rows) {
            return dividerBinding.frame;
        } else {
            throw new IllegalArgumentException("mLayoutId variable of type int is not valid");
        }
    }

    /**
     * Only the divider layout has a divider. The other layouts return null, so callers must check.
     */
    public View getDivider() {
        if (layoutId == R.layout.tcrm_widget_single_number_three_rows) {
            return dividerBinding.divider;
        } else {
            return null;
        }
    }

    /**
     * The listener is stored last and is only used when the cell was built as clickable.
     */
    public final void bindCell(final NumberCellBinding viewModel, final View.OnClickListener listener) {
        setNumber(viewModel.getNumber());
        setTitle(viewModel.getTitle());
        // may be overwritten by conditional styling
        setNumberColor(viewModel.getNumberColor());
        setAlignment(viewModel.getGravity());
        setTitleColor(viewModel.getTitleColor());
        setBackgroundColor(viewModel.getBackgroundColor());
        this.clickListener = listener;
    }

    public final void setNumberAndTitle(final String number, final String title) {
        setTitle(title);
        setNumber(number);
        // Accessibility text is the title followed directly by the number with no separator;
        // "Revenue" and "1.2K" give "Revenue1.2K".
        setContentDescription(title + number);
    }

    /**
     * Clickable cells with a listener only forward the click. Otherwise the default handling runs,
     * a popup shows the full text if the title or number is truncated, and the widget reports an
     * interaction.
     */
    @Override
    public final void onClick(final View view) {
        if (clickable && clickListener != null) {
            clickListener.onClick(view);
        } else {
            super.onClick(view);
            // A layout is null before the text has been laid out; that case counts as not
            // truncated.
            final Layout layout = getTitle().getLayout();
            boolean shouldShow = false;
            if (layout != null) {
                final int lines = layout.getLineCount();
                if (lines > 0) {
                    // Only the last line is checked for an ellipsis.
                    if (layout.getEllipsisCount(lines - 1) > 0) {
                        shouldShow = true;
                    }
                }
            }
            // The number is checked only when the title is not already truncated.
            if (!shouldShow) {
                final Layout layout1 = getNumber().getLayout();
                if (layout1 != null) {
                    final int lines = layout1.getLineCount();
                    if (lines > 0) {
                        if (layout1.getEllipsisCount(lines - 1) > 0) {
                            shouldShow = true;
                        }
                    }
                }
            }
            if (shouldShow) {
                final AnchoredPopup popup = new AnchoredPopup(
                    paddingLeftOffset + paddingTopOffset, paddingTopOffset, this,
                    backgroundColor);
                final Context context = getContext();
                final ViewGroup content = getContent();
                final TextView textViewNumber = getNumber();
                final TextView titleTextView = getTitle();
                final ColorDrawable bgColor = new ColorDrawable(popup.backgroundColor);
                final View childView = LayoutInflater.from(context).inflate(R.layout.anchored_popup,
                    popup.anchorView, false);
                final TextView copyTitleView = childView.findViewById(R.id.recordTitle);
                final TextView copyView = childView.findViewById(R.id.recordText);
                AnchoredPopup.copyTextStyle(copyTitleView, textViewNumber);
                AnchoredPopup.copyTextStyle(copyView, titleTextView);
                childView.setBackground(bgColor);
                popup.show(context, childView, content);
            }
            if (widget != null) {
                widget.dispatchInteraction();
            }
        }
    }

    public abstract void setTitle(String text);

    private void setNumber(final String number) {
        getNumber().setText(number);
    }

    public void setNumberColor(@ColorInt final int color) {
        getNumber().setTextColor(color);
    }

    public void setNumberSize(final float fontSize) {
        AppUtils.applyTextSize(getNumber(), fontSize);
    }

    public void setTitleColor(@ColorInt final int color) {
        getTitle().setTextColor(color);
    }

    public void setTitleSize(final float fontSize) {
        AppUtils.applyTextSize(getTitle(), fontSize);
    }

    public void setFontSize(final float fontSize) {
        setNumberSize(fontSize);
        setTitleSize(fontSize);
    }

    @Override
    public View getBorderFromBinding() {
        if (layoutId == R.layout.tcrm_widget_single_number_one_row) {
            return standardBinding.rootView;
        } else if (layoutId == R.layout.tcrm_widget_single_number_two_rows) {
            return compactBinding.indicator;
        } else if (layoutId == R.layout.tcrm_widget_single_number_three_rows) {
            return dividerBinding.headerView;
        } else {
            throw new IllegalArgumentException("mLayoutId variable of type int is not valid");
        }
    }

    /**
     * The number shows in titleView, primaryText or titleView, and the title in detailView,
     * secondaryText or subtitleView, despite those field names.
     */
    public TextView getNumber() {
        if (layoutId == R.layout.tcrm_widget_single_number_one_row) {
            return standardBinding.titleView;
        } else if (layoutId == R.layout.tcrm_widget_single_number_two_rows) {
            return compactBinding.primaryText;
        } else if (layoutId == R.layout.tcrm_widget_single_number_three_rows) {
            return dividerBinding.titleView;
        } else {
            throw new IllegalArgumentException("mLayoutId variable of type int is not valid");
        }
    }

    @Override
    public View getContentView() {
        return getContent();
    }

    public TextView getTitle() {
        if (layoutId == R.layout.tcrm_widget_single_number_one_row) {
            return standardBinding.detailView;
        } else if (layoutId == R.layout.tcrm_widget_single_number_two_rows) {
            return compactBinding.secondaryText;
        } else if (layoutId == R.layout.tcrm_widget_single_number_three_rows) {
            return dividerBinding.subtitleView;
        } else {
            throw new IllegalArgumentException("mLayoutId variable of type int is not valid");
        }
    }

    public abstract void setAlignment(int gravity);

    /**
     * Stores the color for the popup, then paints both this view and the inner content view so the
     * two match.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        super.setBackgroundColor(color);
        getContentView().setBackgroundColor(color);
    }
}
