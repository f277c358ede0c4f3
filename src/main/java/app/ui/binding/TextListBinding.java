package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import I1.c_2;
import I1.i_2;

/**
 * Same views as TextRecyclerBinding. The constructor still takes label before content, even though
 * the list field is declared first.
 */
public abstract class TextListBinding extends i_2
{
	// views
	public final RecyclerView recyclerView;
	public final TextView titleView;

	public TextListBinding(c_2 component, View root, TextView label, RecyclerView content)
	{
		super(0, root, component);
		this.recyclerView = content;
		this.titleView = label;
	}
}
