package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The dataset that an Xmd describes, as the server nests it there; nothing in the app reads its fields yet. */
@JsonIgnoreProperties(ignoreUnknown = true)
class XmdDataset
