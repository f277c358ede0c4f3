/*
 * Holds one picker row's container and builds the single-line text views placed in it. Clickable
 * texts get the shared text color and a fixed width taken from indentWidth. Other texts get width
 * 0 with weight 1, so they fill whatever space the container leaves.
 */
package app.nav;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.common.IndexedSupplier;
import com.salesforce.easdk.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PickerRowView extends RecyclerView.ViewHolder {

    /**
     * Created once per class and shared by all rows. Each supplier runs on the first getValue, and
     * its result is read as a Number.
     */
    public static final Lazy indentWidth = LazyKt.lazy(new IndexedSupplier(21));
    public static final Lazy<Float> defaultSpacing = LazyKt.lazy(new IndexedSupplier(22));
    public static final Lazy textColor = LazyKt.lazy(new IndexedSupplier(23));

    public final LinearLayoutCompat container;
    public final CompositeLambda callback;

    public PickerRowView(LinearLayoutCompat container, CompositeLambda callback) {
        super(container);
        this.container = container;
        this.callback = callback;
    }

    public final TextView createTextView(String text, boolean isClickable) {
        TextView view = new TextView(container.getContext(), null, 0, R.style.PickerText);
        if (isClickable) {
            view.setTextColor(((Number) textColor.getValue()).intValue());
        }
        view.setLayoutParams(isClickable
                ? new LinearLayoutCompat.LayoutParams(((Number) indentWidth.getValue()).intValue(),
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        // One line only, with an ellipsis at the end for text that does not fit.
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(text);
        return view;
    }
}
