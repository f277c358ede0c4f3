/*
 * Abstract binding that exposes the bottom navigation, drawer layout, navigation view and toolbar
 * as public final fields, plus a static inflate entry point. inflate delegates to
 * ViewDataBinding's inflateInternal with the activity_main layout, no parent and the default
 * DataBindingComponent, so the new root is not attached to any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.salesforce.wave.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DrawerActivityBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final BottomNavigationView bottomNav;
    public final DrawerLayout drawer;
    public final NavigationView navigationView;
    public final Toolbar toolbar;

    static {
        LAYOUT_ID = 0;
    }

    public DrawerActivityBinding(DataBindingComponent dataBindingComponent, View view, BottomNavigationView bottomNavigationView, DrawerLayout drawerLayout, NavigationView navigationView2, Toolbar toolbar2) {
        super(dataBindingComponent, view, 0);
        this.bottomNav = bottomNavigationView;
        this.drawer = drawerLayout;
        this.navigationView = navigationView2;
        this.toolbar = toolbar2;
    }

    /**
     * Passes a null parent and false for attach, so the caller is the one that places the returned
     * root view.
     */
    public static DrawerActivityBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
    }
}
