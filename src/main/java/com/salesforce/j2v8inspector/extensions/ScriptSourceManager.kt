package com.salesforce.j2v8inspector.extensions

import com.eclipsesource.v8.V8

/**
 * The sources of the scripts a debugged runtime has run, by script name, for the inspector.
 */
class ScriptSourceManager(val v8: V8) {

    val sources = mutableMapOf<String, String>()

    fun addScriptSource(name: String, source: String) {
        sources[name] = source
    }
}
