/*
 * A promise-like object exported to JS that is already resolved: then calls its callback at once
 * with the stored value and returns itself.
 */
package com.salesforce.analytics.chart.eclairng;

import app.scripting.JsExported;
import app.scripting.JsValue;

class EclairNGPromise<T> {
	private final T mValue;

	public EclairNGPromise(T value) {
		this.mValue = value;
	}

	@JsExported(
		name = "catch"
	)
	public EclairNGPromise catchMethod(JsValue callback) {
		callback.call();
		return this;
	}

	@JsExported
	public EclairNGPromise then(JsValue callback) {
		callback.call(this.mValue);
		return this;
	}
}
