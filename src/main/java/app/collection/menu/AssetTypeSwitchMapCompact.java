/*
 * A static lookup from AssetType ordinal to switch case numbers 1 to 5. Any asset type not listed
 * keeps 0 and so falls to a switch's default branch.
 */
package app.collection.menu;

import com.salesforce.easdk.impl.data.shared.AssetType;

public abstract class AssetTypeSwitchMapCompact {
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$data$shared$AssetType;

    static {
        int[] mapping = new int[AssetType.values().length];
        mapping[AssetType.Dashboard.ordinal()] = 1;
        mapping[AssetType.Lens.ordinal()] = 2;
        mapping[AssetType.DashboardSavedView.ordinal()] = 3;
        mapping[AssetType.Report.ordinal()] = 4;
        mapping[AssetType.LightningDashboard.ordinal()] = 5;
        $SwitchMap$com$salesforce$easdk$impl$data$shared$AssetType = mapping;
    }
}
