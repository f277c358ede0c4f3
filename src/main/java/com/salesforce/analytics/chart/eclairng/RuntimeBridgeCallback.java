package com.salesforce.analytics.chart.eclairng;

import app.scripting.Invocable;
import app.scripting.V8Runtime;

import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeGlobalFilterSubscriber;

import java.lang.ref.SoftReference;

// JS callback whose bound value is a context or a soft reference, depending on kind.
public final class RuntimeBridgeCallback implements Invocable {
	public final int kind;
	public final Object value;

	public RuntimeBridgeCallback(Object v, int i) {
		this.kind = i;
		this.value = v;
	}

	@Override
	public final Object invoke(Object[] args) {
		Object result;
		// The cast depends on kind: kind 0 needs a V8Runtime, any other a SoftReference, or invoke
		// throws ClassCastException.
		switch(this.kind) {
			case 0:
				result = EclairNGRuntime.requireModule((V8Runtime)this.value, args);
				break;
			default:
				result = JSRuntimeGlobalFilterSubscriber.invokeSubscriberCallback((SoftReference)this.value, args);
		}

		return result;
	}
}
