/*
 * Holds an icon, a title and a subtitle for a binding. It also builds one from the
 * tcrm_two_row_widget layout, whose several roots are inflated into a parent and gathered by child
 * index.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.salesforce.easdk.R;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public static final int sectionIndex = 0;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ImageTextBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView imageView, final TextView textView, final TextView textView2) {
        super(dataBindingComponent, view, 0);
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    /**
     * Inflates the merged tcrm_two_row_widget into root and binds the views it added.
     */
    public static ImageTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root must not be null; counting its children first lets the loop pick out just the views
        // this inflation adds.
        int start = root.getChildCount();
        inflater.inflate(R.layout.tcrm_two_row_widget, root, true);
        // A root with 2 children that gains 3 gives start 2 and three views, taken from indexes 2,
        // 3 and 4.
        View[] views = new View[root.getChildCount() - start];
        for (int i = 0; i < views.length; i++) {
            views[i] = root.getChildAt(start + i);
        }
        return new FrameImageBinding(views);
    }
}
