package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import I1.c_2;
import I1.i_2;

/**
 * The constructor takes label before content. label becomes titleView and content becomes
 * recyclerView.
 */
public abstract class TextRecyclerBinding extends i_2
{
	// views
	public final TextView titleView;
	public final RecyclerView recyclerView;

	public TextRecyclerBinding(c_2 component, View root, TextView label, RecyclerView content)
	{
		super(0, root, component);
		this.titleView = label;
		this.recyclerView = content;
	}
}
