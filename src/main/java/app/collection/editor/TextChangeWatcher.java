/*
 * Forwards edits in a text field to the editor fragment's view model. kind chooses the target:
 * kind 0 writes the current text as the title, and any other kind writes it as the description.
 * Only onTextChanged changes state; the before and after callbacks dispatch to methods with no
 * body. The view model is fetched from the fragment on every change, so the watcher keeps no text
 * of its own.
 */
package app.collection.editor;

import android.text.Editable;
import android.text.TextWatcher;

import com.salesforce.easdk.impl.ui.collection.editor.view.CollectionEditorFragment;

import kotlin.reflect.KProperty;

import app.collection2.BaseViewModel;

public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final CollectionEditorFragment fragment;

    public TextChangeWatcher(CollectionEditorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    private final void notifyAfterChange(Editable editable) {
    }

    private final void notifyEditChange(Editable editable) {
    }

    private final void notifyBeforeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void notifyTextChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                notifyAfterChange(editable);
                return;
            default:
                notifyEditChange(editable);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                notifyBeforeChange(i, i2, i3, charSequence);
                return;
            default:
                notifyTextChange(i, i2, i3, charSequence);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The same kind split as the other callbacks: kind 0 updates the title, and every other
        // kind updates the description.
        switch (this.kind) {
            case 0:
                {
                    KProperty[] properties = CollectionEditorFragment.bindingProperties;
                    BaseViewModel viewModel = this.fragment.getViewModel();
                    // A null sequence becomes the empty string, so the view model always receives
                    // a non-null title. For example, "Q1" is passed as "Q1" and null as "".
                    String text = charSequence != null ? charSequence.toString() : null;
                    if (text == null) {
                        text = "";
                    }
                    // Each change pushes the whole current text rather than a delta, so the title
                    // always equals what the field shows.
                    viewModel.setTitle(text);
                    return;
                }
            default:
                {
                    KProperty[] properties = CollectionEditorFragment.bindingProperties;
                    BaseViewModel viewModel = this.fragment.getViewModel();
                    // Uses the same null-to-empty conversion as the title branch, so clearing the
                    // field sets an empty description rather than null.
                    String text = charSequence != null ? charSequence.toString() : null;
                    if (text == null) {
                        text = "";
                    }
                    viewModel.setDescription(text);
                    return;
                }
        }
    }
}
