/*
 * Inflates the explorer toolbar and a builder section header, then checks that disabling their
 * alpha-effect views dims them and enabling restores them. The text action dims through View
 * alpha, to 0.5. The image dims its drawable through image alpha, to 128 of 255, about half.
 */
package com.salesforce.easdk.impl.ui.common;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.salesforce.easdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application keeps the app's own Application class from starting, since the test needs
 * only layouts and resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlphaEffectViewsTest {

    @Test
    public void disabledToolbarActionsAndHeaderImageAreDimmedAndComeBackWhenEnabled() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        View toolbar = inflater.inflate(R.layout.tcrm_explorer_toolbar, null, false);
        TextViewWithAlphaEffect action = toolbar.findViewById(R.id.explorer_toolbar_first_text);
        View header = inflater.inflate(R.layout.tcrm_explorer_builder_section_header, null, false);
        ImageViewWithAlphaEffect image = header.findViewById(R.id.section_header_effect_image);

        action.setEnabled(false);
        image.setEnabled(false);
        // The delta is zero, so alpha must match 0.5 exactly.
        assertEquals(0.5f, action.getAlpha(), 0f);
        assertEquals(128, image.getImageAlpha());

        action.setEnabled(true);
        image.setEnabled(true);
        assertEquals(1.0f, action.getAlpha(), 0f);
        assertEquals(255, image.getImageAlpha());
    }
}
