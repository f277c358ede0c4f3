package app.tasks

import java.util.concurrent.Callable

/** Work whose result (or exception) completes a task. */
fun interface ResultCallable : Callable<Any?>
