/*
 * Binds an ErrorStateModel into EmptyOrErrorStateView twice and checks the icon, title, subtitle
 * and the background colour of the icon's container. The first model fills every part. The second,
 * with a null title, icon 0 and a blank subtitle, must hide each of them and clear their text, so
 * the same view can be rebound from an error to an empty state.
 */
package com.salesforce.easdk.impl.ui.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.salesforce.easdk.R;

import model.ErrorStateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmptyOrErrorStateViewTest {

    @Test
    public void anErrorShowsItsIconAndTextsAndAnEmptyStateAfterItClearsThem() {
        Context context = RuntimeEnvironment.getApplication();
        EmptyOrErrorStateView view = new EmptyOrErrorStateView(context);
        View icon = view.findViewById(R.id.icon_view);
        TextView title = view.findViewById(R.id.title_view);
        TextView subtitle = view.findViewById(R.id.subtitle_view);

        // The arguments run title, icon resource, subtitle, then background colour resource.
        view.bindState(new ErrorStateModel("Offline", android.R.drawable.ic_delete,
                "Check your connection", android.R.color.holo_red_light));
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals("Offline", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Check your connection", subtitle.getText().toString());
        // The colour resource is resolved through the context and drawn as a ColorDrawable on the
        // icon's parent.
        assertEquals(context.getColor(android.R.color.holo_red_light),
                ((ColorDrawable) ((View) icon.getParent()).getBackground()).getColor());

        // A subtitle of one space counts as absent, just like the null title, and icon resource 0
        // hides the icon.
        view.bindState(new ErrorStateModel(null, 0, " ", R.color.background_secondary));
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.GONE, title.getVisibility());
        assertEquals("", title.getText().toString());
        assertEquals(View.GONE, subtitle.getVisibility());
        assertEquals("", subtitle.getText().toString());
        assertEquals(context.getColor(R.color.background_secondary),
                ((ColorDrawable) ((View) icon.getParent()).getBackground()).getColor());
    }
}
