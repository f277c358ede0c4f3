package app.ui.binding;

import android.view.View;

import I1.i_2;

/**
 * Passes count, root and component straight through. The component is typed Object here, not c_2.
 */
public abstract class BaseItemBinding extends i_2
{
	public BaseItemBinding(int localFieldCount, View root, Object bindingComponent)
	{
		super(localFieldCount, root, bindingComponent);
	}
}
