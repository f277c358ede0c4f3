package app.explorer.filter

// The forms SwitchLambda's last branch reads the inter-app panel in.

/** The inter-app panel's view model, read as the lazy it is held in, and a listed asset's id. */
internal val app.vallelio.DashboardStateViewModel.value get() = this
internal val app.vallelio.SelectableAsset.assetId get() = id
