/*
 * Abstract binding base that hands its field count, root view and component object up to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppBarBinding extends ViewDataBinding {
    public AppBarBinding(int i, View view, Object obj) {
        super(obj, view, i);
    }
}
