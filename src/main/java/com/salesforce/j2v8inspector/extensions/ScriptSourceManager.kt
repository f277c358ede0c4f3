package com.salesforce.j2v8inspector.extensions

import com.eclipsesource.v8.V8

/**
 * The sources of the scripts a debugged runtime has run, by script name, for the inspector.
 */
class ScriptSourceManager(val v8: V8) {

    val sources = mutableMapOf<String, String>()
    val sourceMaps = mutableMapOf<String, Pair<String, List<String>>>()

    fun addScriptSource(name: String, source: String) {
        sources[name] = source
    }

    /**
     * Runs a bundle that comes with its source map, keeping both for the inspector; the map's
     * sources under [prefixes] are the bundle's own.
     */
    fun addScriptWithSourceMap(sourceMap: String, script: String, prefixes: List<String>) {
        val name = script.sha256
        sourceMaps[name] = sourceMap to prefixes
        addScriptSource(name, script)
        v8.executeScriptSafe(script, name)
    }
}
