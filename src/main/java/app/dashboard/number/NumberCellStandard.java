package app.dashboard.number;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.widget.BaseWidgetView;

/** Standard number cell. */
public final class NumberCellStandard extends NumberCell {
    public NumberCellStandard(final Context context, final int paddingTopOffset,
                       final int paddingLeftOffset, final BaseWidgetView publisher,
                       final NumberWidget widget, final int layoutId,
                       final boolean clickable) {
        super(context, paddingTopOffset, paddingLeftOffset, publisher, widget, layoutId,
            clickable);
    }

    /**
     * Number and title share the same gravity.
     */
    @Override
    public void setAlignment(final int gravity) {
        getNumber().setGravity(gravity);
        getTitle().setGravity(gravity);
    }

    /**
     * An empty or null title hides the title and, in the divider layout, the divider too. Later
     * non-empty text only sets the text and does not make either visible again.
     */
    @Override
    public final void setTitle(final String text) {
        if (TextUtils.isEmpty(text)) {
            getTitle().setVisibility(View.GONE);
            if (getDivider() != null) {
                getDivider().setVisibility(View.GONE);
            }
        } else {
            getTitle().setText(text);
        }
    }
}
