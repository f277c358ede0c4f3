package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import I1.c_2;
import I1.i_2;

/**
 * The constructor takes content, section, error and loader in that order. It passes 2 as the first
 * super argument, where the other bases here pass 0.
 */
public abstract class ListProgressBinding extends i_2
{
	public static final int defaultIndex = 0;
	// views
	public final RecyclerView recyclerView;
	public final SingleTextBinding2 sectionBinding;
	public final TwoTextBinding errorBinding;
	public final ProgressBar progressBar;

	public ListProgressBinding(c_2 component, View root, androidx.recyclerview.widget.RecyclerView content, app.ui.binding
			.SingleTextBinding2 section, app.ui.binding.TwoTextBinding error, android.widget.ProgressBar loader)
	{
		super(2, root, component);
		this.recyclerView = content;
		this.sectionBinding = section;
		this.errorBinding = error;
		this.progressBar = loader;
	}
}
