// AndroidX Preference's summary provider, under the shrunk name SharedHelper implements (it gives
// a ListPreference's summary).
package layouts

typealias LayoutDirectionHost = androidx.preference.Preference.SummaryProvider<androidx.preference.Preference>
