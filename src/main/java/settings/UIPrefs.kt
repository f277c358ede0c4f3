package settings

import app.settings2.UiPrefs

/** The per-user UI preferences ("ea_ui_prefs_"), as PrefsRegistry.getUiPrefs() gives them. */
typealias UIPrefs = UiPrefs
