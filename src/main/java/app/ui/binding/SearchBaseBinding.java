/*
 * Abstract holder for a search layout's root ConstraintLayout, two text inputs, floating action
 * button, Flow helper, and loading container with its linear progress indicator. Subclasses pass
 * every view in already resolved, and this base only stores them.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class SearchBaseBinding extends i_2 {
    public final ConstraintLayout rootLayout;
    public final EditText firstInput;
    public final EditText secondInput;
    public final FloatingActionButton fab;
    public final Flow flow;
    public final FrameLayout loadingContainer;
    public final LinearProgressIndicator progressIndicator;

    public SearchBaseBinding(DataBindingComponent component, View root, ConstraintLayout rootLayout, EditText firstInput, EditText secondInput, FloatingActionButton fab, Flow flow, FrameLayout loadingContainer, LinearProgressIndicator progressIndicator) {
        // The 0 registers no observable local fields.
        super(component, root, 0);
        // Fields are assigned in parameter order; all seven are final, so the views cannot be
        // swapped after construction.
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.fab = fab;
        this.flow = flow;
        this.loadingContainer = loadingContainer;
        this.progressIndicator = progressIndicator;
    }
}
