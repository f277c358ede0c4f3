package sdk.bootstrap

/**
 * The product that an analytics event or tracker belongs to: the analytics app (CRMA) or its
 * reports (OA).
 */
enum class AnalyticsProduct {
    CRMA,
    OA
}
