package app.ui.binding;

import android.view.View;

import com.salesforce.easdk.impl.analytic.perf.PerfData;

import I1.i_2;

public abstract class PerfDataBinding extends i_2
{
	// variables
	public PerfData perfData;

	public PerfDataBinding(int localFieldCount, View root, Object bindingComponent)
	{
		super(localFieldCount, root, bindingComponent);
	}
}
