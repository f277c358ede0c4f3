package app.callbacks

import com.salesforce.easdk.impl.network.AssetsQueryScope

/**
 * Holds one query scope, fixed at construction.
 */
internal class QueryScopeHolder(val scope: AssetsQueryScope)
