package load

/** Glide's data source of a loaded resource. */
typealias DataSource = com.bumptech.glide.load.DataSource
