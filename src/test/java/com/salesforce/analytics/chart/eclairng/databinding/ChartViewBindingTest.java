package com.salesforce.analytics.chart.eclairng.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.salesforce.wave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartViewBindingTest {

    @Test
    public void inflatesTheChartSurfaceAndTooltipIntoTheParent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        ChartViewBinding binding = ChartViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

        assertSame(parent, binding.getRoot());
        assertSame(parent.findViewById(R.id.surface), binding.surface);
        assertSame(parent.findViewById(R.id.tooltip), binding.tooltip);
    }

    @Test
    public void namesTheMissingViewWhenTheTooltipIsAbsent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        android.view.TextureView surface = new android.view.TextureView(parent.getContext());
        surface.setId(R.id.surface);
        parent.addView(surface);
        parent.addView(new TextView(parent.getContext()));

        try {
            ChartViewBinding.bind(parent);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.salesforce.wave:id/tooltip", e.getMessage());
        }
    }
}
