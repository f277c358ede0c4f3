package ui.nav

/** The exposed-dropdown field's end icon (Material's dropdown end-icon delegate stand-in). */
typealias SearchController = app.textinput.SearchController
