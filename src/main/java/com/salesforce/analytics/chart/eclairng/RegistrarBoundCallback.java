/*
 * Lets JS call register or unregister on a specific EclairNGRegistrar; the receiver and kind are
 * fixed at construction and the JS arguments pass through as given.
 */
package com.salesforce.analytics.chart.eclairng;

import app.scripting.Invocable;

// JS callback bound to a registrar, selected by kind.
public final class RegistrarBoundCallback implements Invocable {
	public final int kind;
	public final EclairNGRegistrar runtime;

	public RegistrarBoundCallback(EclairNGRegistrar v, int i) {
		this.kind = i;
		this.runtime = v;
	}

	@Override
	public final Object invoke(Object[] args) {
		Object result;
		switch(this.kind) {
			case 0:
				result = EclairNGRegistrar.handleRegister(this.runtime, args);
				break;
			// Any kind but 0 unregisters.
			default:
				result = EclairNGRegistrar.handleUnregister(this.runtime, args);
		}

		return result;
	}
}
