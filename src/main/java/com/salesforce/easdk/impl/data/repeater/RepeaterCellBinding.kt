package com.salesforce.easdk.impl.data.repeater

/** What a repeater card's cell view is bound to: text, number, chart or image. */
interface RepeaterCellBinding
