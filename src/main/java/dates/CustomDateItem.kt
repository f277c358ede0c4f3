// Firebase's limited-concurrency executor, under the shrunk name SharedHelper makes one by.
package dates

import com.google.firebase.concurrent.FirebaseExecutors
import java.util.concurrent.Executor

/** Runs on [delegate], at most [concurrency] tasks at a time. */
fun CustomDateItem(delegate: Executor, concurrency: Int): Executor =
    FirebaseExecutors.newLimitedConcurrencyExecutor(delegate, concurrency)
