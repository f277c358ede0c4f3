/*
 * Base for an icon row layout holding one image view and two text views. It calls ViewDataBinding
 * with zero local fields, so no observed field of its own can mark it dirty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding
{
	// views
	public final ImageView iconView;
	public final TextView titleView;
	public final TextView subtitleView;

	public IconTextBinding(DataBindingComponent component, View root, ImageView icon, TextView title,
			TextView subtitle)
	{
		super(component, root, 0);
		this.iconView = icon;
		this.titleView = title;
		this.subtitleView = subtitle;
	}
}
