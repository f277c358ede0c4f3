/*
 * Declares what a lens host exposes: its loader manager, its child fragment manager and its
 * visibility.
 */
package app.lens.actions;

import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

public interface LensHost {
    LoaderManager getLoaderManager();

    FragmentManager getChildFragmentManager();

    boolean isVisible();
}
