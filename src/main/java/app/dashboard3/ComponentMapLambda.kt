/*
 * Maps each id in componentIds, in list order, to its component passed through valueTransform. Ids
 * with no entry, or a null value, in components are left out of the result.
 */
package app.dashboard3

import app.dispatch.ValueTransform

data class ComponentMapLambda(
    val componentIds: List<String>,
    val components: LinkedHashMap<String, Any?>,
    val valueTransform: ValueTransform
) {
    suspend fun call(): Map<String, Any?> {
        return componentIds.asSequence()
            .mapNotNull { id -> components[id]?.let { component -> id to component } }
            .map { (id, component) -> id to valueTransform.apply(component) }
            .map { (id, value) -> id to value }
            .toMap()
    }
}
