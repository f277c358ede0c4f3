package app.concurrent

import com.google.common.util.concurrent.ListenableFuture

/** The future of a piece of work's outcome, which an outer future may follow. */
typealias ResultFuture = ListenableFuture<Any?>
