package com.salesforce.androidsdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import accounts.UserAccount;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import app.util3.AnalyticsPublisher;
import com.sun.net.httpserver.HttpServer;
import events.EventBuilder;
import events.EventCategory;
import publishing.EventBatch;
import v6.SessionHelper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsPublishingWorkerTest {
    @Test
    public void storedEventsOfTheCurrentUserArePublishedAndLeaveTheStore() throws Exception {
        AtomicReference<String> posted = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posted.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty("stub.server.port", String.valueOf(server.getAddress().getPort()));
            Application app = RuntimeEnvironment.getApplication();
            SessionHelper.init(app);
            UserAccount user = SessionHelper.getInstance().getUserAccountManager().signInFromSetting();
            AnalyticsPublisher publisher = AnalyticsPublisher.forUser(user);
            EventBuilder builder = new EventBuilder();
            builder.publisherInfo = publisher.info;
            builder.name = "Dashboard View";
            builder.category = EventCategory.LightningPageView;
            publisher.eventStore.publish(builder.build());

            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE,
                    null, null, null, null);
            ListenableWorker.Result result = new AnalyticsPublishingWorker(app, params).doWork();

            assertTrue(result instanceof ListenableWorker.Result.Success);
            assertEquals("Dashboard View", new JSONObject(posted.get()).getJSONArray("loglines").getJSONObject(0).getString("name"));
            assertEquals(0, new EventBatch(publisher.getEventStoreManager()).events.size());
        } finally {
            server.stop(0);
            System.clearProperty("stub.server.port");
        }
    }
}
