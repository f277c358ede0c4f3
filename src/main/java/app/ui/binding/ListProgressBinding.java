/*
 * Base for a layout of a list, two included layouts and a progress bar. It passes a local field
 * count of two to ViewDataBinding, reserving the slots the library uses for observed fields, such
 * as the ids onFieldChange receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListProgressBinding extends ViewDataBinding
{
	public static final int defaultIndex = 0;
	// views
	public final RecyclerView recyclerView;
	public final SingleTextBinding2 sectionBinding;
	public final TwoTextBinding errorBinding;
	public final ProgressBar progressBar;

	public ListProgressBinding(DataBindingComponent component, View root, androidx.recyclerview.widget.RecyclerView content, app.ui.binding
			.SingleTextBinding2 section, app.ui.binding.TwoTextBinding error, android.widget.ProgressBar loader)
	{
		super(component, root, 2);
		this.recyclerView = content;
		this.sectionBinding = section;
		this.errorBinding = error;
		this.progressBar = loader;
	}
}
