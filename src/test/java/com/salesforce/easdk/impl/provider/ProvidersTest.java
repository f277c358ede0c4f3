package com.salesforce.easdk.impl.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.data.DataSet;
import com.salesforce.easdk.impl.data.Xmd;
import dataprovider.FreeformSwitchMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testing.StubSessionTest;

/** The manifest's content providers answer ContentResolver queries with the server stand-in's records. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest extends StubSessionTest {
    @Test
    public void datasetXmdAndLensBundleComeThroughTheResolver() {
        // The dataset loader reads a DataSet and an Xmd, the lens loader the bundle's JSON.
        assertEquals("Opportunities", ((DataSet) item("DatasetProvider/dataset/0FbA0000000001")).getFields().get("label"));
        assertEquals("Region", ((Xmd) item("DatasetProvider/xmd/0FbA0000000001/0FcA0000000001")).getDimensions().get(0).getField());
        assertEquals("Sales by Region", ((JsonNode) item("LensProvider/lensBundle/0FKA0000000005?forceNetwork=true")).path("lens").path("label").asText());
        // A failed request is told in the cursor's extras, with the server's error code.
        Cursor missing = query("DatasetProvider/dataset/0Fb-none");
        assertTrue(missing.getExtras().getBoolean("wasError"));
        assertEquals("NOT_FOUND", missing.getExtras().getString("errorCode"));
    }

    private static Cursor query(String path) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.salesforce.wave." + path), null, null, null, null);
        return cursor instanceof CursorWrapper ? ((CursorWrapper) cursor).getWrappedCursor() : cursor;
    }

    private static Object item(String path) {
        FreeformSwitchMap cursor = (FreeformSwitchMap) query(path);
        assertEquals(1, cursor.getCount());
        return cursor.getItems().get(0);
    }
}
