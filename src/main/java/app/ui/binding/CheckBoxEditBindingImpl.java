package app.ui.binding;

import I1.i_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.salesforce.easdk.R;

/**
 * The binding of tcrm_fragment_create_saved_view, which the easdk mapper builds: the name input,
 * the default check box and the save button. No variables are bound.
 */
public final class CheckBoxEditBindingImpl extends i_2 {
    public final CheckBox checkBox;
    public final TextView actionButton;
    public final EditText input;
    public long pendingFlags;
    /** Slots of the views the layout names by id: the input 1, the check box 2, the button 3. */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.saved_view_name_input, 1);
        VIEW_IDS.put(R.id.saved_view_default_check, 2);
        VIEW_IDS.put(R.id.saved_view_save_button, 3);
    }

    public CheckBoxEditBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox,
            TextView actionButton, EditText input) {
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.actionButton = actionButton;
        this.input = input;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
