/*
 * Flow failure whose message FlowErrorHandler shows, cut to 20 characters.
 */
package app.dashboard3

class FlowActionException(
        val flowApiName: String,
        code: String,
        val errorMessage: String
) : RuntimeException(errorMessage)
