/*
 * Binds the inflated chart layout to typed references for its TextureView surface and TextView
 * tooltip. inflate adds the layout to the given parent and then binds the parent itself, so the
 * parent becomes the binding's root. bind looks up the surface first and the tooltip only if the
 * surface was found; either lookup failing throws.
 */
package com.salesforce.analytics.chart.eclairng.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.salesforce.analytics.chart.eclairng.ChartResources;

public final class ChartViewBinding {
	private final View rootView;
	public final TextureView surface;
	public final TextView tooltip;

	private ChartViewBinding(View rootView, TextureView surface, TextView tooltip) {
		this.rootView = rootView;
		this.surface = surface;
		this.tooltip = tooltip;
	}

	/**
	 * Fails with NullPointerException naming the missing resource; the name comes from whichever
	 * ID was being sought when the lookup failed, the surface if the surface is absent, otherwise
	 * the tooltip.
	 */
	public static ChartViewBinding bind(View rootView) {
		int idx = ChartResources.id.surface;
		View found = null;
		ViewGroup group;
		View it;
		TextureView surfaceView;
		// Only the children of the root are searched, not the root itself.
		if (rootView instanceof ViewGroup) {
			group = (ViewGroup) rootView;
			int count = group.getChildCount();

			for (int index = 0; index < count; ++index) {
				it = group.getChildAt(index).findViewById(idx);
				if (it != null) {
					found = it;
					break;
				}
			}
		}

		// A found view of the wrong type throws ClassCastException here rather than the
		// missing-view error.
		surfaceView = (TextureView) found;

		if (surfaceView != null) {
			idx = ChartResources.id.tooltip;
			found = null;
			if (rootView instanceof ViewGroup) {
				group = (ViewGroup) rootView;
				int count = group.getChildCount();

				for (int index = 0; index < count; ++index) {
					it = group.getChildAt(index).findViewById(idx);
					if (it != null) {
						found = it;
						break;
					}
				}
			}

			TextView tooltipView = (TextView) found;

			if (tooltipView != null) {
				return new ChartViewBinding(rootView, surfaceView, tooltipView);
			}
		}

		String resourceName = rootView.getResources().getResourceName(idx);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static ChartViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
		if (parent == null) throw new NullPointerException("parent");
		inflater.inflate(ChartResources.layout.chart_view, parent);
		return bind(parent);
	}

	public View getRoot() {
		return this.rootView;
	}
}
