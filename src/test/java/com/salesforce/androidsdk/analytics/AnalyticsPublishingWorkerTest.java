package com.salesforce.androidsdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import accounts.SessionManager;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import app.util3.AnalyticsPublisher;
import events.EventBuilder;
import events.EventCategory;
import publishing.EventBatch;
import testing.StubSessionTest;

import java.util.Collections;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J45 under WaveApplication: the publishing worker sends the signed-in user's stored events to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPublishingWorkerTest extends StubSessionTest {
    @Test
    public void storedEventsOfTheCurrentUserArePublishedAndLeaveTheStore() throws Exception {
        AnalyticsPublisher publisher = AnalyticsPublisher.forUser(SessionManager.getInstance().getCurrentUser());
        EventBuilder builder = new EventBuilder();
        builder.publisherInfo = publisher.info;
        builder.name = "Dashboard View";
        builder.category = EventCategory.LightningPageView;
        publisher.eventStore.publish(builder.build());
        int stored = new EventBatch(publisher.getEventStoreManager()).events.size();
        assertTrue(stored > 0);

        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE,
                null, null, null, null);
        ListenableWorker.Result result = new AnalyticsPublishingWorker(RuntimeEnvironment.getApplication(), params).doWork();

        assertTrue(result instanceof ListenableWorker.Result.Success);
        assertEquals(0, new EventBatch(publisher.getEventStoreManager()).events.size());
        assertEquals(stored, loglinesAtServer());
    }

}
