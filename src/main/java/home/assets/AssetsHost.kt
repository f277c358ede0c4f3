package home.assets

/** A view that hands its actions to [handler]. */
interface AssetsHost {
    val handler: Any?
}
