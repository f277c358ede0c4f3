package sdk

import sdk.bootstrap.AnalyticsSdk

/** The SDK under the name that the report screen's record opener uses. */
typealias EASdkProvider = AnalyticsSdk
