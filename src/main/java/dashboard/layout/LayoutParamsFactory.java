/*
 * Builds the two maps that the layout engine takes from the device configuration. The first is a
 * string context of orientation, device class, platform and version; the second maps two named
 * sizes to pixels.
 */
package dashboard.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.salesforce.salesforcexplatform.SalesforceLayout;

public abstract class LayoutParamsFactory {
    public static SalesforceLayout.StringStringMap buildLayoutContext(Context context) {
        com.salesforce.salesforcexplatform.SalesforceLayout.StringStringMap layoutParams = new com.salesforce.salesforcexplatform.SalesforceLayout.StringStringMap();
        // Any orientation other than portrait, including an undefined one, is reported as
        // landscape.
        String orientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape";
        layoutParams.put("orientation", orientation);
        // Screens at least 600dp wide get the first device value and narrower screens get the
        // second.
        String device = context.getResources().getConfiguration().screenWidthDp >= 600 ? "ipad" : "iphone";
        layoutParams.put("device", device);
        layoutParams.put("platform", "android");
        layoutParams.put("version", "1");
        return layoutParams;
    }

    public static SalesforceLayout.StringIntMap buildDimensionMap(Context context) {
        com.salesforce.salesforcexplatform.SalesforceLayout.StringIntMap densityToPxMap = new com.salesforce.salesforcexplatform.SalesforceLayout.StringIntMap();
        Resources r = context.getResources();
        // getDimension returns pixels for the current density, and the int cast drops any
        // fraction.
        densityToPxMap.put("normal", (int)r.getDimension(2131166269));
        densityToPxMap.put("fine", (int)r.getDimension(2131166215));
        return densityToPxMap;
    }
}
