/*
 * Pairs an aggregate function's value string with the string resource for its name.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import androidx.annotation.StringRes

class AggregateFunctionData(val value: String,
                            @StringRes val nameResId: Int)
