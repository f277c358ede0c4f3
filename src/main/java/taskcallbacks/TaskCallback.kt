package taskcallbacks

import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.IOException

/**
 * Reads the token out of a messaging reply bundle: its registration_id, or the reply's error as an
 * IOException (RST means the instance id was reset; no reply means the service is unavailable).
 */
class TaskCallback(val owner: Any, val kind: Int) : Continuation<Bundle, String> {
    override fun then(task: Task<Bundle>): String {
        val data = task.getResult(IOException::class.java) ?: throw IOException("SERVICE_NOT_AVAILABLE")
        val token = data.getString("registration_id")
        if (token != null) return token
        val error = data.getString("error")
        if ("RST" == error) throw IOException("INSTANCE_ID_RESET")
        if (error != null) throw IOException(error)
        Log.w("FirebaseMessaging", "Unexpected response: $data", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
}
