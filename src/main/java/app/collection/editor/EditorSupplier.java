/*
 * Lazily supplies one of two values for the editor fragment, chosen by kind. Kind 0 builds a
 * CollectionViewModelFactory from the fragment's arguments, and any other kind reads a pixel
 * dimension from the fragment's resources. The result is typed as Object, so each caller casts it
 * to what its kind yields.
 */
package app.collection.editor;

import com.salesforce.easdk.impl.ui.collection.editor.view.CollectionEditorFragment;

import app.collection3.CollectionViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class EditorSupplier implements Function0 {
    public final int kind;
    public final CollectionEditorFragment fragment;

    public EditorSupplier(CollectionEditorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        CollectionEditorFragment fragment = this.fragment;
        // Any kind other than 0 takes the dimension branch, so an unexpected kind returns an
        // Integer instead of failing.
        switch (this.kind) {
            case 0:
                {
                    KProperty[] properties = CollectionEditorFragment.bindingProperties;
                    return new CollectionViewModelFactory(fragment.getArguments());
                }
            default:
                {
                    KProperty[] properties = CollectionEditorFragment.bindingProperties;
                    return fragment.getResources().getDimensionPixelSize(2131166163);
                }
        }
    }
}
