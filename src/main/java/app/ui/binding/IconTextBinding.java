package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import I1.c_2;
import I1.i_2;

/**
 * Icon, title and subtitle views are assigned once from the constructor, and a null argument stays
 * null.
 */
public abstract class IconTextBinding extends i_2
{
	// views
	public final ImageView iconView;
	public final TextView titleView;
	public final TextView subtitleView;

	public IconTextBinding(c_2 component, View root, ImageView icon, TextView title,
			TextView subtitle)
	{
		super(0, root, component);
		this.iconView = icon;
		this.titleView = title;
		this.subtitleView = subtitle;
	}
}
