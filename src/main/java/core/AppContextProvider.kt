package core

import app.bridge2.AppUtils

/** The application context, as AppUtils.getContext() gives it (set once by AppContext.setup). */
typealias AppContextProvider = AppUtils
