package host

/** The hosting fragment, as a plain AndroidX fragment. */
typealias HostFragment = androidx.fragment.app.Fragment
