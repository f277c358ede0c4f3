package listing

/** The listing fragment, as a plain AndroidX fragment. */
typealias ListingFragment = androidx.fragment.app.Fragment
