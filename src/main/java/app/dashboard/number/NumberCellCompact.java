package app.dashboard.number;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.widget.BaseWidgetView;

/** Compact number cell. */
public final class NumberCellCompact extends NumberCell {
    public NumberCellCompact(final Context context, final int paddingTopOffset,
                      final int paddingLeftOffset, final BaseWidgetView publisher,
                      final NumberWidget widget, final int layoutId, final boolean clickable) {
        super(context, paddingTopOffset, paddingLeftOffset, publisher, widget, layoutId,
            clickable);
    }

    /**
     * While the title is visible the number is pinned to the end; the requested horizontal gravity
     * applies only once the title is hidden. The result therefore depends on setTitle having run
     * first.
     */
    @Override
    public void setAlignment(final int gravity) {
        final boolean titleIsVisible = getTitle().getVisibility() == View.VISIBLE;
        getNumber().setGravity((titleIsVisible ? Gravity.END : gravity) | Gravity.CENTER_VERTICAL);
        getTitle().setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Empty or null hides the title. Later non-empty text does not make it visible again.
     */
    @Override
    public final void setTitle(final String text) {
        if (TextUtils.isEmpty(text)) {
            getTitle().setVisibility(View.GONE);
        } else {
            getTitle().setText(text);
        }
    }
}
