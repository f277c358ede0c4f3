package app.ui.binding;

import android.view.View;

import com.salesforce.easdk.impl.analytic.perf.PerfData;

import androidx.databinding.ViewDataBinding;

public abstract class PerfDataBinding extends ViewDataBinding
{
	// variables
	public PerfData perfData;

	public PerfDataBinding(int localFieldCount, View root, Object bindingComponent)
	{
		super(bindingComponent, root, localFieldCount);
	}

	/** The form the bindings built on this base call: component, root, local field count. */
	public PerfDataBinding(Object bindingComponent, View root, int localFieldCount)
	{
		super(bindingComponent, root, localFieldCount);
	}
}
