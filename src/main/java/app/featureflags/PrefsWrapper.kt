package app.featureflags

import android.content.SharedPreferences

// functionID only picks the constructor variant; both keep the same preferences.
class PrefsWrapper(val sp: SharedPreferences, functionID: Int) {
}
