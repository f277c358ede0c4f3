/*
 * Holds one AssetsQueryScope, fixed at construction, as a read-only property.
 */
package app.callbacks

import com.salesforce.easdk.impl.network.AssetsQueryScope

class QueryScopeHolder(val scope: AssetsQueryScope)
