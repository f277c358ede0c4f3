package com.salesforce.easdk.impl.ui.collection;

import testing.StubSessionTest;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.LoadState;
import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The collections list, from the server stand-in through the RemoteMediator and Room to the screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsFragmentTest extends StubSessionTest {
    @Test
    public void listsTheServersCollections() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectionsFragment fragment = new CollectionsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Room starts each paging source's watch of its table on its own executor after making the source, so under
        // load the RemoteMediator's store of the server's page can land first and the list is not reloaded on its own:
        // wait for the mediator's last page, then reload the list as the swipe does (its adapter's refresh).
        AtomicBoolean stored = new AtomicBoolean();
        fragment.getAdapter().addLoadStateListener(states -> {
            LoadState append = states.getMediator() == null ? null : states.getMediator().getAppend();
            if (append instanceof LoadState.NotLoading && append.getEndOfPaginationReached()) stored.set(true);
            return Unit.INSTANCE;
        });
        idleUntil(stored::get);
        fragment.getAdapter().refresh();
        idleUntil(() -> fragment.getAdapter().snapshot().getItems().stream().anyMatch(c -> c.getId().equals("0kZA0000000001")));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        assertTrue(fragment.getAdapter().snapshot().getItems().stream().anyMatch(c -> c.getId().equals("0kZA0000000001")));
        assertTrue(shows(fragment.getBinding().recyclerViewCollections, "Weekly review"));
    }
}
