/*
 * A static lookup from AssetType ordinal to case numbers, with Lens at 1 and Dashboard at 2. Its
 * numbering differs from the other tables, so it only fits the switch written for it.
 */
package app.collection.menu;

import com.salesforce.easdk.impl.data.shared.AssetType;

public abstract class AssetTypeSwitchMapReordered {
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$data$shared$AssetType;

    static {
        int[] mapping = new int[AssetType.values().length];
        mapping[AssetType.Lens.ordinal()] = 1;
        mapping[AssetType.Dashboard.ordinal()] = 2;
        mapping[AssetType.DashboardSavedView.ordinal()] = 3;
        mapping[AssetType.Report.ordinal()] = 4;
        mapping[AssetType.LightningDashboard.ordinal()] = 5;
        $SwitchMap$com$salesforce$easdk$impl$data$shared$AssetType = mapping;
    }
}
