package com.salesforce.easdk.impl.data.repeater

/** The content of one cell of a repeater card as the runtime hands it over: text, number, chart or image. */
sealed interface RepeaterCellContent
