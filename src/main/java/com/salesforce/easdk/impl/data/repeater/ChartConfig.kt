/*
 * Holds a script name, an untyped config map and untyped row metadata.
 */
package com.salesforce.easdk.impl.data.repeater

data class ChartConfig(val scriptName: String, val config: Map<String, Any>, val rowsMetaData: List<Any>)
