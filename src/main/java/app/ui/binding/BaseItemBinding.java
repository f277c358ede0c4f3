package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Passes count, root and component straight through. The component is typed Object here, not DataBindingComponent.
 */
public abstract class BaseItemBinding extends i_2
{
	public BaseItemBinding(int localFieldCount, View root, Object bindingComponent)
	{
		super(bindingComponent, root, localFieldCount);
	}
}
