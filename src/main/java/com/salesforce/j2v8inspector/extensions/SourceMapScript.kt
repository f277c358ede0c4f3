/*
 * Holds a script's sources plus lookup maps between source and generated locations.
 */
package com.salesforce.j2v8inspector.extensions

import java.util.HashMap

data class SourceMapScript(
    val sources: List<String>,
    val sourceToGeneratedLocation: HashMap<JsLocation, JsLocation>,
    val generatedToSourceLocation: HashMap<JsLocation, JsLocation>
)
