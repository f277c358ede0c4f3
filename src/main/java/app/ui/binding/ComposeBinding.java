/*
 * Holds the single Compose host view of a layout for subclasses, and passes component, root and a
 * zero to the superclass.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding extends i_2
{
	public static final int defaultIndex = 0;
	// views
	public final ComposeView composeView;

	public ComposeBinding(DataBindingComponent component, View root, androidx.compose.ui.platform.ComposeView view)
	{
		super(component, root, 0);
		this.composeView = view;
	}
}
