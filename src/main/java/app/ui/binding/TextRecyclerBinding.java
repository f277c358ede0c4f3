/*
 * Base for a layout of a title and a list, fixed at construction. It is registered with
 * ViewDataBinding with zero local fields, so no observed field of its own marks it dirty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextRecyclerBinding extends ViewDataBinding
{
	// views
	public final TextView titleView;
	public final RecyclerView recyclerView;

	public TextRecyclerBinding(DataBindingComponent component, View root, TextView label, RecyclerView content)
	{
		super(component, root, 0);
		this.titleView = label;
		this.recyclerView = content;
	}
}
