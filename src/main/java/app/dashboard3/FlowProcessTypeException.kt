/*
 * Carries flow API name and process type for FlowErrorHandler's message.
 */
package app.dashboard3

class FlowProcessTypeException(
        val flowApiName: String,
        val processType: String
) : RuntimeException()
