package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView;

import I1.c_2;
import I1.i_2;

/**
 * The constructor takes label, frame and table. The label argument is stored as contentView, typed
 * as a plain View.
 */
public abstract class TableBinding2 extends i_2
{
	public static final int defaultIndex = 0;
	// views
	public final View contentView;
	public final FrameLayout frameLayout;
	public final TcrmTableView tableView;

	public TableBinding2(c_2 component, View root, android.view.View label, android.widget.FrameLayout frame, com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView table)
	{
		super(0, root, component);
		this.contentView = label;
		this.frameLayout = frame;
		this.tableView = table;
	}
}
