/*
 * Binding for a layout that includes an app bar layout: mapping fills five slots, with slot 1
 * holding the included AppBarBinding and slots 3 and 4 holding the progress bar and the web view.
 * The child is registered as a contained binding, and invalidation, pending checks and binding
 * passes are each forwarded to it, so the parent reports pending while either binding is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public final class WebContentBindingImpl extends WebContentBinding {
    public final AppBarBinding appBarBinding;
    public long dirtyFlags;
    /**
     * Five slots with one include inside the root: the layout named "app_bar" is bound into slot 1
     * with its own binding.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"app_bar"}, new int[]{1}, new int[]{2131558443});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362182, 2);
        sparseIntArray.put(2131362470, 3);
        sparseIntArray.put(2131362809, 4);
    }

    public WebContentBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, sIncludes, sViewsWithIds));
    }

    // The layout's views are looked up once and handed in as an indexed array
    private WebContentBindingImpl(View view, Object[] bindings) {
        super(null, view, (ProgressBar) bindings[3], (WebView) bindings[4]);
        this.dirtyFlags = -1;
        this.appBarBinding = (AppBarBinding) bindings[1];
        AppBarBinding appBarBinding2 = this.appBarBinding;
        // Registers the app bar as a binding nested in this one, so the library ties it to this
        // binding.
        setContainedBinding(appBarBinding2);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the app bar's own pending pass after clearing this binding's flag.
        executeBindingsOn(this.appBarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this lock is released; a dirty child alone is enough to make the parent
        // pending.
        if (this.appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Marks the child dirty too, so one invalidation refreshes both layouts.
        this.appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
