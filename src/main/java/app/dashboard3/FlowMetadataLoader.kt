package app.dashboard3

import app.coroutines.AppDispatchers
import app.coroutines.runOn
import tabs.TabDependencyProvider
import app.explorer.filter.SwitchLambda
import com.salesforce.easdk.impl.network.model.FlowMetadata

import java.util.LinkedHashMap

class FlowMetadataLoader(val getRuntimeLens: SwitchLambda) {
    val getWaveClient = TabDependencyProvider(15)
    /**
     * Keyed by flow id; entries are only added here and never removed, so the cache lasts as long
     * as this loader.
     */
    val flowMetadataCache = LinkedHashMap<String, FlowMetadata>()

    suspend fun loadFlowMetadata(flowId: String): FlowMetadata {
        // Loaded metadata is cached per flow id; misses are fetched off the main thread
        return flowMetadataCache[flowId] ?: (runOn(AppDispatchers.io, FlowMetadataLambda(this, flowId, null)) as FlowMetadata)
            .also { flowMetadataCache[flowId] = it }
    }
}
