package app.databinding;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.salesforce.wave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawerActivityBindingTest {

    @Test
    public void bindsTheDrawerScreensViews() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_main, null, false);

        DrawerActivityBindingImpl binding = new DrawerActivityBindingImpl(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root, binding.drawer);
        assertSame(root.findViewById(R.id.toolbar), binding.toolbar);
        assertSame(root.findViewById(R.id.bottom_nav), binding.bottomNav);
        assertSame(root.findViewById(R.id.nav_view), binding.navigationView);
        assertSame(binding, DataBindingUtil.getBinding(root));
    }
}
