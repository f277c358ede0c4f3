/*
 * Holds the views of the tabbed search layout: an action button, a ViewFlipper, tabs, a
 * SearchView, a text view and an EmptyOrErrorStateView. The constructor passes 0 up to i_2 and
 * stores each view in a public final field, in the order TabbedSearchBinding forwards them.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

public abstract class TabbedSearchBindingBase extends i_2 {
    public static final int DEFAULT_VALUE;
    public final MaterialButton actionButton;
    public final ViewFlipper flipper;
    public final TabLayout tabs;
    public final SearchView searchView;
    /**
     * The fifth constructor argument, a plain TextView, which sits next to stateView.
     */
    public final TextView emptyText;
    public final EmptyOrErrorStateView stateView;

    static {
        DEFAULT_VALUE = 0;
    }

    public TabbedSearchBindingBase(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, ViewFlipper viewFlipper, TabLayout tabLayout, SearchView searchView, TextView textView, EmptyOrErrorStateView emptyOrErrorStateView) {
        super(dataBindingComponent, view, 0);
        this.actionButton = materialButton;
        this.flipper = viewFlipper;
        this.tabs = tabLayout;
        this.searchView = searchView;
        this.emptyText = textView;
        this.stateView = emptyOrErrorStateView;
    }
}
