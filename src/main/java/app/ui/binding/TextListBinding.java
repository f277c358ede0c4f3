/*
 * Base for a layout of a title and a list, held as final fields. The constructor takes the title
 * before the list, the reverse of the field order.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextListBinding extends i_2
{
	// views
	public final RecyclerView recyclerView;
	public final TextView titleView;

	public TextListBinding(DataBindingComponent component, View root, TextView label, RecyclerView content)
	{
		super(component, root, 0);
		this.recyclerView = content;
		this.titleView = label;
	}
}
