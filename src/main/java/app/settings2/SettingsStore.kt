/*
 * Stores a JSON object's fields as string preferences, replacing whatever was saved before.
 */
package app.settings2

import android.content.SharedPreferences
import com.fasterxml.jackson.databind.JsonNode

class SettingsStore(val preferences: SharedPreferences) {

    // Replaces all stored values; null or empty attribute values are skipped.
    fun saveAttributes(attributes: JsonNode) {
        val editor = preferences.edit()
        // Clearing in the same editor means keys missing from attributes are removed when the edit
        // is applied.
        editor.clear()
        attributes.fields().forEach { (key, value) ->
            val text = value?.takeUnless { it.isNull }?.asText()?.takeIf { it.isNotEmpty() }
            // asText gives container nodes empty text, so objects and arrays are skipped; the
            // number 5 is stored as "5".
            if (text != null) {
                editor.putString(key, text)
            }
        }
        editor.apply()
    }
}
