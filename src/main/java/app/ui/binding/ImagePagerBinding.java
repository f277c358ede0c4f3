/*
 * Binds an image, a swipe-toggle pager and a circle page indicator from an array of root views,
 * the first serving as root. mapBindings fills three slots from binding tags only, and the private
 * constructor stores them, clears the tags, tags the roots and calls invalidateAll. The dirty flag
 * is the only state, and executeBindings just resets it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.salesforce.easdk.impl.ui.util.SwipeToggleViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.databinding.ViewDataBinding;

public final class ImagePagerBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final ImageView imageView;
    public final CirclePageIndicator pageIndicator;
    public final SwipeToggleViewPager viewPager;
    /** The pager again, under the name the page transition's end listener reads it by. */
    public final SwipeToggleViewPager pages;

    public ImagePagerBinding(View[] bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 3, null, null));
    }

    private ImagePagerBinding(View[] bindingComponent, Object[] bindings) {
        super(null, bindingComponent[0], 0);
        this.imageView = (ImageView) bindings[0];
        // Slot 0 is the image, 1 the pager and 2 the indicator, which is not the declaration
        // order.
        this.pageIndicator = (CirclePageIndicator) bindings[2];
        this.viewPager = (SwipeToggleViewPager) bindings[1];
        // pages and viewPager hold the same object, so a change made through either field is seen
        // through the other.
        this.pages = this.viewPager;
        this.imageView.setTag(null);
        this.pageIndicator.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(bindingComponent);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
