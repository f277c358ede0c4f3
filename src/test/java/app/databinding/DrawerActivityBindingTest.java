package app.databinding;

import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import com.salesforce.wave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawerActivityBindingTest {

    @Test
    public void bindsTheDrawerScreensViews() {
        // The nav host in the layout is a fragment, so the layout is inflated by an activity's inflater.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        View root = activity.getLayoutInflater().inflate(R.layout.activity_main, null, false);

        DrawerActivityBindingImpl binding = new DrawerActivityBindingImpl(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root, binding.drawer);
        assertSame(root.findViewById(R.id.toolbar), binding.toolbar);
        assertSame(root.findViewById(R.id.bottom_nav), binding.bottomNav);
        assertSame(root.findViewById(R.id.nav_view), binding.navigationView);
        assertSame(binding, DataBindingUtil.getBinding(root));
    }
}
