package app.date

// The add-assets screen's members in the form DispatchFunction kind 4 reads them.

/** The add-assets screen's view model (the fragment keeps its property private). */
internal val app.assets2.AddAssetFragment.viewModel: app.collection.add.AssetViewModel
    get() = viewModel()

/** Marks an asset picked or not on the add-assets screen: the view model's load(id, type, selected). */
internal fun app.collection.add.AssetViewModel.setAssetSelected(
    assetId: String,
    assetType: com.salesforce.easdk.impl.data.shared.AssetType,
    selected: Boolean,
) = load(assetId, assetType, selected)
