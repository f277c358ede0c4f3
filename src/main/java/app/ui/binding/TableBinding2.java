/*
 * Base for a table layout holding a plain view, a frame and the table view. It is registered with
 * ViewDataBinding with zero local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TableBinding2 extends ViewDataBinding
{
	public static final int defaultIndex = 0;
	// views
	public final View contentView;
	public final FrameLayout frameLayout;
	public final TcrmTableView tableView;

	public TableBinding2(DataBindingComponent component, View root, android.view.View label, android.widget.FrameLayout frame, com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView table)
	{
		super(component, root, 0);
		// The argument named label is stored as contentView and typed only as View.
		this.contentView = label;
		this.frameLayout = frame;
		this.tableView = table;
	}
}
