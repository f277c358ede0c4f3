/*
 * Routes JS calls that need no receiver object to static helpers: kind 0 to EclairNGRegistrar, any
 * other kind to JSRuntimeWidgetPublisher, passing the arguments array straight through and
 * returning its result.
 */
package com.salesforce.analytics.chart.eclairng;

import app.scripting.Invocable;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher;

// JS callback without a bound receiver, selected by kind.
public final class RegistrarCallback implements Invocable {
	public final int kind;

	public RegistrarCallback(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke(Object[] args) {
		Object result;
		switch(this.kind) {
			case 0:
				result = EclairNGRegistrar.handleStaticCall(args);
				break;
			default:
				result = JSRuntimeWidgetPublisher.invokeDetached(args);
		}

		return result;
	}
}
