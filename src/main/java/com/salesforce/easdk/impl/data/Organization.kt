package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** An organization that an Xmd lists for its dataset; nothing in the app reads its fields yet. */
@JsonIgnoreProperties(ignoreUnknown = true)
class Organization
