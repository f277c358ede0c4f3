package messaging

import android.content.Intent
import java.util.concurrent.CompletableFuture

/** An intent handed to the messaging service, with the future completed once it is processed. */
class IntentWork(val intent: Intent) {
    val completion = CompletableFuture<Void?>()
}
