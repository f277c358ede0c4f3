package com.salesforce.easdk.impl.ui.collection;

import testing.StubSessionTest;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13: the collections list, from the server stand-in through the RemoteMediator and Room to the screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsFragmentTest extends StubSessionTest {
    @Test
    public void listsTheServersCollections() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectionsFragment fragment = new CollectionsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Room may hold rows of an earlier test in this JVM: wait for the server's collection.
        idleUntil(() -> fragment.getAdapter().snapshot().getItems().stream().anyMatch(c -> c.getId().equals("0kZA0000000001")));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        assertTrue(fragment.getAdapter().snapshot().getItems().stream().anyMatch(c -> c.getId().equals("0kZA0000000001")));
        assertTrue(shows(fragment.getBinding().recyclerViewCollections, "Weekly review"));
    }
}
