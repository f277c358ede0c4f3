package json

import app.bridge2.JsValueConverter
import app.scripting.JsValue
import app.scripting.V8Runtime

/** Reads JSON text into a script object held by this runtime. */
fun V8Runtime.toJsMap(jsonString: String): JsValue = JsValue(this, JsValueConverter.toJsMap(this, jsonString))
