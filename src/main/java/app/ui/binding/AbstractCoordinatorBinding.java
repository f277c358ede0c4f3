/*
 * Holds the views of a coordinator-based screen, plain views plus three nested bindings for
 * included layouts, as final fields set once in the constructor. The class is abstract:
 * CoordinatorBinding supplies the binding logic and, through executeBindings, hasPendingBindings
 * and invalidateAll, drives the three nested bindings stored here. The constructor only stores
 * what it is given, so callers must pass views already found in the inflated tree; nothing is
 * checked for null.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCoordinatorBinding extends i_2 {

    public final TrayBindingBase trayInclude;
    public final TextAlphaPairBinding actionSheetInclude;
    public final CoordinatorLayout coordinator;
    public final EffectsBindingBase toolbarInclude;
    public final ProgressBar progressBar;
    public final ImageView iconView;
    public final RelativeLayout bottomLayout;
    public final ViewFlipper flipper;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView titleView;
    public final TextView tertiaryText;
    public final View overlay;
    public final RelativeLayout rootLayout;

    public AbstractCoordinatorBinding(DataBindingComponent _bindingComponent, View _root, RelativeLayout rootLayout, CoordinatorLayout coordinator,
            TextView titleView, EffectsBindingBase toolbarInclude, TrayBindingBase trayInclude, RelativeLayout bottomLayout, ImageView iconView,
            TextView primaryText, TextView secondaryText, TextAlphaPairBinding actionSheetInclude, TextView tertiaryText, View overlay, ProgressBar progressBar, ViewFlipper flipper) {
        // Unlike the other abstract bindings here, which pass 0, this passes 3 to the base
        // constructor; the subclass's onFieldChange reacts only to local field 0.
        super(_bindingComponent, _root, 3);
        this.rootLayout = rootLayout;
        this.coordinator = coordinator;
        this.titleView = titleView;
        this.toolbarInclude = toolbarInclude;
        this.trayInclude = trayInclude;
        this.bottomLayout = bottomLayout;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionSheetInclude = actionSheetInclude;
        this.tertiaryText = tertiaryText;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.flipper = flipper;
    }
}
