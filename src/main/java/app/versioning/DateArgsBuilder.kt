package app.versioning

import app.datefilter.DateSelectorArgs

/** The date widget builds its selector arguments with the selector's own builder. */
typealias DateArgsBuilder = DateSelectorArgs.Builder
