/*
 * Binds the folder picker header to the folder selected in a PickerViewModel. The constructor maps
 * eleven view slots, passes ten of them to FolderListBindingBase, keeps the icon and title views
 * itself, and calls invalidateAll. executeBindings registers the view model's selected-folder
 * LiveData in local slot 0. When that LiveData changes, onFieldChange sets dirty bit 1. The next
 * pass reads the folder again, loads its icon URL into iconView, and passes its title with
 * titleView to g_2.B.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.salesforce.easdk.impl.data.home.HomeFolder;

import util.ToastUtils;
import app.picker.PickerViewModel;

public final class FolderHeaderBinding extends FolderListBindingBase {
    public final ImageView iconView;
    public final TextView titleView;
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public FolderHeaderBinding(View root) {
        // Uses eleven slots. Slots 3 to 10 are found by id through sViewsWithIds. Slots 0 to 2,
        // which hold the coordinator root, the icon and the title, come from binding tags.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    // Takes the views already mapped from the layout.
    private FolderHeaderBinding(View root, Object[] bindings) {
        super(null, root, (LinearLayoutCompat) bindings[6], (LinearLayoutCompat) bindings[9], (EditText) bindings[5], (EditText) bindings[4], (FrameLayout) bindings[7], (LinearProgressIndicator) bindings[8], (RecyclerView) bindings[10], (Toolbar) bindings[3]);
        this.mDirtyFlags = -1;
        // The coordinator in slot 0 gets no field; it is only cleared of its binding tag.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.iconView = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.titleView = textView;
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(2131362759, 3);
        sViewsWithIds.put(2131362114, 4);
        sViewsWithIds.put(2131362111, 5);
        sViewsWithIds.put(2131361909, 6);
        sViewsWithIds.put(2131362471, 7);
        sViewsWithIds.put(2131362477, 8);
        sViewsWithIds.put(2131361931, 9);
        sViewsWithIds.put(2131362537, 10);
    }

    /**
     * Slot 0 is the only local field registered, in executeBindings. So only n == 0 sets bit 1 and
     * reports a change, and any other id returns false and leaves the flags as they are.
     */
    private boolean onChangeViewModelFolderData(androidx.lifecycle.LiveData<?> input, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        String iconUrl;
        HomeFolder folder;
        androidx.lifecycle.LiveData<?> folderLiveData;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while this
            // pass runs therefore sets a bit again and leads to another pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PickerViewModel viewModel = this.viewModel;
        // Mask 7 covers bits 1, 2 and 4. The LiveData change sets 1 and invalidateAll sets 4, so
        // either one starts a full rebind. For example, right after construction j is 4 and j2 is
        // 4.
        long j2 = j & 7;
        String title = null;
        if (j2 != 0) {
            if (viewModel != null) {
                // With no view model, a null is registered below. This drops any earlier listener
                // and leaves folder, title and iconUrl null.
                folderLiveData = viewModel.getSelectedFolder();
            } else {
                folderLiveData = null;
            }
            // Observe the current folder LiveData, dropping the listener of a previous one.
            updateLiveDataRegistration(0, folderLiveData);
            if (folderLiveData != null) {
                // A LiveData that holds no value yet returns null here, so the header gets null
                // title and icon values.
                folder = (HomeFolder) folderLiveData.getValue();
            } else {
                folder = null;
            }
            if (folder != null) {
                title = folder.getTitle();
                iconUrl = folder.getIconUrl();
            } else {
                iconUrl = null;
            }
        } else {
            iconUrl = null;
            title = null;
        }
        if (j2 != 0) {
            ImageView imageView = this.iconView;
            // Both drawable arguments are the same resource, fetched through iconView's context.
            // iconUrl is null whenever no folder is available.
            ToastUtils.loadImage(imageView, iconUrl, ToastUtils.getDrawable(imageView.getContext(), 2131231176), ToastUtils.getDrawable(this.iconView.getContext(), 2131231176));
            Y5.g_2.B(titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 4, which falls inside mask 7 in executeBindings, so the next pass
            // recomputes everything even when the LiveData has not changed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int propertyId) {
        // The cast assumes obj is the LiveData that was registered in slot 0.
        return onChangeViewModelFolderData((androidx.lifecycle.LiveData<?>) obj, i);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the view model reaches this binding through the public
        // viewModel field instead.
        return false;
    }
}
