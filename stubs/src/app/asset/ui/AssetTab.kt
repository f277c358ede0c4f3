// Stands in for Bugsnag's earlier DependencyModule (a module whose dependencies are lazies that a
// background task forces: DashboardTask kind 6, beside kind 7's NativeBridge task). The served
// Bugsnag (6.26) builds its modules on RunnableProviders and no longer holds it.
package app.asset.ui

abstract class AssetTab {
    /** The module's dependencies, each built on first read. */
    val pendingLazies: MutableList<Lazy<*>> = ArrayList()
}
