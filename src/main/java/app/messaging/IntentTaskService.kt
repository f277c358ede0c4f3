package app.messaging

import android.content.Intent

/** A service that handles each intent it is started with as a task, and is told when one is done. */
interface IntentTaskService {
    fun finishIntent(intent: Intent)
}
