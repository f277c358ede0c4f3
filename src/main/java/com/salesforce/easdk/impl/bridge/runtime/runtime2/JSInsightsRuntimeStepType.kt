/*
 * Maps step type codes from dashboard JSON to step kinds. Each plain code and its flex variant
 * share one kind, while saql and soql have no flex form.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

enum class JSInsightsRuntimeStepType {
    AggregateStep,
    MultiStep,
    StaticStep,
    GrainValueStep,
    SaqlStep,
    SoqlStep,
    Unknown;

    companion object {
        private val stepMap = mapOf<String, JSInsightsRuntimeStepType>(
            "aggregate" to AggregateStep,
            "aggregateflex" to AggregateStep,
            "multi" to MultiStep,
            "multiflex" to MultiStep,
            "static" to StaticStep,
            "staticflex" to StaticStep,
            "grain" to GrainValueStep,
            "grainflex" to GrainValueStep,
            "saql" to SaqlStep,
            "soql" to SoqlStep
        )

        /**
         * The lookup is exact, so any code not in the map, including a differently cased one such
         * as "Aggregate", gives Unknown.
         */
        @JvmStatic
        fun getStepTypeByCode(code: String): JSInsightsRuntimeStepType = stepMap.getOrDefault(code, Unknown)
    }

}
