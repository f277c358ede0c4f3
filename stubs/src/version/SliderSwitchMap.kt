// Stands in for androidx.window's core Version (its constructor is private in the served library,
// so out of reach): the version AppUtils.parseVersion reads from "major.minor.patch[-description]".
package version

data class SliderSwitchMap(val major: Int, val minor: Int, val patch: Int, val description: String)
