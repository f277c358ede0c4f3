/*
 * Concrete drawer binding: the public constructor maps the root into five slots using
 * viewIdToIndex, and the private one casts four of them to the typed fields, clears the drawer's
 * tag and marks the binding dirty. There are no variables or observed fields, so executeBindings
 * only clears the dirty flag and hasPendingBindings reports whether that flag is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import androidx.databinding.DataBindingComponent;

public final class DrawerActivityBindingImpl extends DrawerActivityBinding {
    /**
     * Four view ids with their slots 1 to 4 in the mapped array; slot 0 is the root and is not
     * listed.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(2131362759, 1);
        sparseIntArray.put(2131362312, 2);
        sparseIntArray.put(2131361932, 3);
        sparseIntArray.put(2131362394, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass; requestRebind then asks the library to
            // schedule executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    public DrawerActivityBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, viewIdToIndex));
    }

    // The slots of the mapped views: 0 the drawer layout, 1 the toolbar, 3 the bottom navigation
    // and 4 the navigation view.
    private DrawerActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        this(dataBindingComponent, view, (BottomNavigationView) bindings[3], (DrawerLayout) bindings[0], (NavigationView) bindings[4], (Toolbar) bindings[1]);
        this.dirtyFlags = -1L;
        // The drawer is the root, so this clears the tag that mapBindings read to place it in slot
        // 0.
        this.drawer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Stores the given views as they are; the private constructor calls it after mapping.
     */
    public DrawerActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, BottomNavigationView bottomNavigationView, DrawerLayout drawerLayout, NavigationView navigationView, Toolbar toolbar) {
        super(dataBindingComponent, view, bottomNavigationView, drawerLayout, navigationView, toolbar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
