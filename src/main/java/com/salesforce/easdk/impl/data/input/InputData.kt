/*
 * Values for a numeric input: a range (1 to 100 by default), the current value and a display
 * format.
 */
package com.salesforce.easdk.impl.data.input

data class InputData(
        val min: Float = 1.0f,
        val max: Float = 100.0f,
        val input: Float = 1.0f,
        val displayFormat: InputDisplayFormat = InputDisplayFormat.None
)
