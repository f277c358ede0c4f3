/*
 * Adapts several weak-reference forwarding helpers to the scripting Invocable interface, so JS can
 * call back into chart or widget-publisher objects without this callback holding them strongly.
 * Kind 0 routes to EclairNGJsChart; 1, 2 and 3 route to the handler, listener and subscriber
 * helpers of JSRuntimeWidgetPublisher.
 */
package com.salesforce.analytics.chart.eclairng;

import app.scripting.Invocable;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher;

import java.lang.ref.WeakReference;

// JS callback that forwards to a weakly referenced target, selected by kind.
public final class JsBridgeCallback implements Invocable {
	public final int kind;
	public final WeakReference reference;

	public JsBridgeCallback(WeakReference v, int i) {
		this.kind = i;
		this.reference = v;
	}

	@Override
	public final Object invoke(Object[] args) {
		Object result;
		switch(this.kind) {
			case 0:
				result = EclairNGJsChart.invokeWeakCallback(this.reference, args);
				break;
			case 1:
				result = JSRuntimeWidgetPublisher.invokeWeakHandler(this.reference, args);
				break;
			case 2:
				result = JSRuntimeWidgetPublisher.invokeWeakListener(this.reference, args);
				break;
			// Kinds 3 and above all go to the subscriber helper.
			default:
				result = JSRuntimeWidgetPublisher.invokeWeakSubscriber(this.reference, args);
		}

		return result;
	}
}
