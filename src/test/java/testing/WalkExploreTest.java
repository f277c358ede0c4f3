package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(NativeGraphicsRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkExploreTest extends LaunchedAppTest {
    private void settle() throws Exception {
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20); }
    }

    @Test
    public void walk() throws Exception {
        settle();
        WalkDump.dump(main.get().getWindow().getDecorView(), "01_home");
        tab(com.salesforce.wave.R.id.all_assets_rest);
        settle();
        WalkDump.dump(main.get().getWindow().getDecorView(), "02_browse");
        tab(com.salesforce.wave.R.id.collectionsFragment);
        settle();
        WalkDump.dump(main.get().getWindow().getDecorView(), "03_collections");
    }
}
