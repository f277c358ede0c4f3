/*
 * Builds, once when the class loads, a static map of six entries through three calls to
 * StringBuilderUtils.putTwoEntries, each of which takes two layout resource ids with their
 * matching "layout/<name>_0" strings.
 */
package app.nav.directions;

import app.lambdas.StringBuilderUtils;

import com.salesforce.wave.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap layoutMap;

    static {
        HashMap hashMap = new HashMap(6);
        StringBuilderUtils.putTwoEntries(R.layout.activity_main, hashMap, "layout/activity_main_0", R.layout.activity_web, "layout/activity_web_0");
        StringBuilderUtils.putTwoEntries(R.layout.app_bar, hashMap, "layout/app_bar_0", R.layout.fragment_licenses, "layout/fragment_licenses_0");
        StringBuilderUtils.putTwoEntries(R.layout.fragment_settings, hashMap, "layout/fragment_settings_0", R.layout.user_section_nav_drawer, "layout/user_section_nav_drawer_0");
        layoutMap = hashMap;
    }
}
