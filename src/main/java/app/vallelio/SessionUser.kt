package app.vallelio

import app.api.EaUserInfo
import app.page.RequestSender
import sdk.bootstrap.AnalyticsSdk

/** The signed-in session as ValleLioViewModel reads it: the sender of the user's requests. */
internal val AnalyticsSdk.session: RequestSender
    get() = scopeProvider

internal val RequestSender.user: EaUserInfo
    get() = getUser()

/** The user's name as the user's own folder is labelled with it. */
internal val EaUserInfo.employee: String
    get() = displayName
