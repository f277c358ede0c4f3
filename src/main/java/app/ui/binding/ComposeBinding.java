package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import I1.c_2;
import I1.i_2;

/**
 * Holds a single ComposeView, stored exactly as the constructor receives it.
 */
public abstract class ComposeBinding extends i_2
{
	public static final int defaultIndex = 0;
	// views
	public final ComposeView composeView;

	public ComposeBinding(c_2 component, View root, androidx.compose.ui.platform.ComposeView view)
	{
		super(0, root, component);
		this.composeView = view;
	}
}
