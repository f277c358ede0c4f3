/*
 * Background WorkManager job that publishes the current user's stored analytics events as one
 * batch, and reports success even when no user is signed in.
 */
package com.salesforce.androidsdk.analytics

import accounts.SessionManager
import app.util3.AnalyticsPublisher
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import publishing.EventBatch

internal class AnalyticsPublishingWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val user = SessionManager.getInstance().currentUser

        if (user != null) {
            val publisher = AnalyticsPublisher.forUser(user)
            // Serializes this publish with any other code that synchronizes on the same publisher
            // object.
            synchronized(publisher) {
                publisher.publishEvents(EventBatch(publisher.eventStoreManager))
            }
        }

        return Result.success()
    }
}
