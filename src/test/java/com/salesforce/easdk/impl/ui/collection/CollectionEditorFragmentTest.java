/*
 * Hosts the collection editor in a bare FragmentActivity with the create-collection arguments,
 * fills its two inputs and saves through the FAB. It then polls the server's collections list
 * until the new label appears. collections() fetches that list as raw JSON text on each poll, so
 * every check sees the server's current state.
 */
package com.salesforce.easdk.impl.ui.collection;

import testing.StubSessionTest;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.tcrm.bindings.ActionCreateCollectionDirections;
import com.salesforce.easdk.impl.ui.collection.editor.view.CollectionEditorFragment;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A collection made in the editor is created on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CollectionEditorFragmentTest extends StubSessionTest {

    /**
     * Each call opens a fresh connection, and try-with-resources closes the stream even when
     * reading fails.
     */
    String collections() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/services/data/v64.0/analytics/collections").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void saveCreatesTheCollection() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectionEditorFragment fragment = new CollectionEditorFragment();
        // As the collections list's FAB opens it.
        fragment.setArguments(new ActionCreateCollectionDirections().getArguments());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A NavController is set on the view only after commitNow has created it, so navigation
        // the fragment does from its view finds a controller.
        Navigation.setViewNavController(fragment.requireView(), new NavController(activity));

        fragment.getBinding().firstInput.setText("Quarter close");
        fragment.getBinding().secondInput.setText("For the board");
        fragment.getBinding().fab.performClick();

        // Keeps the last fetched body so the final assertion can print what the server returned.
        AtomicReference<String> seen = new AtomicReference<>("");
        idleUntil(() -> {
            try {
                seen.set(collections());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return seen.get().contains("Quarter close");
        });
        // The wait matched only the label text; this also checks that it is stored as the label
        // field and that the description arrived.
        assertTrue(seen.get(), seen.get().contains("\"label\":\"Quarter close\"") && seen.get().contains("For the board"));
    }
}
