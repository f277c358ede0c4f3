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
}
