/*
 * Holds the views of a layout with two buttons, a frame, a linear progress indicator, a list and
 * an empty-or-error state view. Subclasses pass each view into the constructor, and the final
 * fields fix every reference for the binding's lifetime. Two getters expose two of those fields
 * under other names.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsProgressBinding extends i_2
{
	// views
	public final MaterialButton primaryButton;
	public final MaterialButton secondaryButton;
	public final FrameLayout frameLayout;
	public final LinearProgressIndicator progressIndicator;
	public final RecyclerView recyclerView;
	public final EmptyOrErrorStateView emptyState;

	public ButtonsProgressBinding(DataBindingComponent component, View root, MaterialButton primary, MaterialButton secondary,
			android.widget.FrameLayout frame, com.google.android.material.progressindicator.LinearProgressIndicator progress,
			androidx.recyclerview.widget.RecyclerView list, EmptyOrErrorStateView state)
	{
		super(component, root, 0);
		this.primaryButton = primary;
		this.secondaryButton = secondary;
		this.frameLayout = frame;
		this.progressIndicator = progress;
		this.recyclerView = list;
		this.emptyState = state;
	}

	/** The frame that backs the progress indicator while work runs, under the name the observers read. */
	public final FrameLayout getProgressBackdrop() {
		// Returns the same reference as the public frameLayout field, so work done through either
		// name acts on one view.
		return frameLayout;
	}

	/** The primary button, which finishes the screen's task. */
	public final MaterialButton getDoneButton() {
		// Returns the same reference as primaryButton, so the field and this getter can be used
		// interchangeably.
		return primaryButton;
	}
}
