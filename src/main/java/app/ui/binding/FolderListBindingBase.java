/*
 * Holds the views of the folder list layout. The constructor stores eight views in public final
 * fields. It passes 1 to ViewDataBinding as the number of observed local fields, which gives
 * FolderHeaderBinding the single LiveData slot 0 that it registers. The three getters return
 * stored views under names tied to a save in progress.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.picker.PickerViewModel;

public abstract class FolderListBindingBase extends ViewDataBinding {
    /**
     * Not final, and read by FolderHeaderBinding.executeBindings. Because that class's setVariable
     * accepts nothing, assign the view model here and then call invalidateAll. An assignment alone
     * sets no dirty bit, so the next pass could skip reading it.
     */
    public PickerViewModel viewModel;
    public final LinearLayoutCompat leftBar;
    public final LinearLayoutCompat rightBar;
    public final EditText searchInput;
    public final EditText filterInput;
    public final FrameLayout frameContainer;
    public final LinearProgressIndicator progressBar;
    public final RecyclerView recyclerList;
    public final Toolbar toolbar;

    public FolderListBindingBase(DataBindingComponent dataBindingComponent, View view, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, EditText editText, EditText editText2, FrameLayout frameLayout, LinearProgressIndicator linearProgressIndicator, RecyclerView recyclerView, Toolbar toolbar) {
        // The count of 1 must match the highest local field slot used by subclasses plus one.
        // FolderHeaderBinding registers slot 0.
        super(dataBindingComponent, view, 1);
        this.leftBar = linearLayoutCompat;
        this.rightBar = linearLayoutCompat2;
        this.searchInput = editText;
        this.filterInput = editText2;
        this.frameContainer = frameLayout;
        this.progressBar = linearProgressIndicator;
        this.recyclerList = recyclerView;
        this.toolbar = toolbar;
    }

    /** The frame laid over the form while a save runs. */
    public final FrameLayout getProgressBackdrop() {
        return frameContainer;
    }

    /** The progress indicator shown while a save runs. */
    public final LinearProgressIndicator getProgressIndicator() {
        return progressBar;
    }

    /** The folder picker bar, hidden while a save runs. */
    public final LinearLayoutCompat getAppPicker() {
        return leftBar;
    }
}
