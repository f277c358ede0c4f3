package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import I1.c_2;
import I1.i_2;

/**
 * Holds a plain content View and a label TextView, each assigned once from the constructor.
 */
public abstract class ViewTextBinding extends i_2
{
	public static final int defaultIndex = 0;
	// views
	public final View contentView;
	public final TextView labelView;

	public ViewTextBinding(c_2 component, View root, android.view.View content, TextView label)
	{
		super(0, root, component);
		this.contentView = content;
		this.labelView = label;
	}
}
