/*
 * Serializable memory snapshot; each field defaults to zero when omitted.
 */
package com.salesforce.easdk.impl.analytic.perf

import java.io.Serializable

data class MemoryPerfInfo(val totalMemory: Long = 0, val availableMemory: Long = 0, val memoryDiff: Long = 0) : Serializable
