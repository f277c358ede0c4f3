/*
 * Base for a layout of one plain view and one text view, both fixed at construction. It is
 * registered with ViewDataBinding with zero local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTextBinding extends ViewDataBinding
{
	public static final int defaultIndex = 0;
	// views
	public final View contentView;
	public final TextView labelView;

	public ViewTextBinding(DataBindingComponent component, View root, android.view.View content, TextView label)
	{
		super(component, root, 0);
		this.contentView = content;
		this.labelView = label;
	}
}
