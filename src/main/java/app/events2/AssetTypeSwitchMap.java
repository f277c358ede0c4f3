/*
 * Maps AssetType ordinals to case numbers 1 to 3 for Folder, OAReportFolder and OADashboardFolder,
 * leaving every other ordinal at 0. Each NoSuchFieldError is caught, so a constant missing at
 * runtime stays unmapped and class loading does not fail.
 */
package app.events2;

import com.salesforce.easdk.impl.data.shared.AssetType;

public abstract class AssetTypeSwitchMap {
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$data$shared$AssetType;

    static {
        int[] map = new int[AssetType.values().length];
        try {
            map[AssetType.Folder.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AssetType.OAReportFolder.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AssetType.OADashboardFolder.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$salesforce$easdk$impl$data$shared$AssetType = map;
    }
}
