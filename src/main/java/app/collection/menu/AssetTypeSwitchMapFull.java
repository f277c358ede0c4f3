/*
 * A static lookup from AssetType ordinal to switch case numbers, covering nine types numbered 1 to
 * 9. Unlisted types keep 0.
 */
package app.collection.menu;

import com.salesforce.easdk.impl.data.shared.AssetType;

public abstract class AssetTypeSwitchMapFull {
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$data$shared$AssetType;

    static {
        // The table is sized by values().length and indexed by ordinal() when the class
        // initializes, so it stays correct if the enum's constants are reordered.
        int[] mapping = new int[AssetType.values().length];
        mapping[AssetType.Dashboard.ordinal()] = 1;
        mapping[AssetType.DashboardSavedView.ordinal()] = 2;
        mapping[AssetType.Lens.ordinal()] = 3;
        mapping[AssetType.Folder.ordinal()] = 4;
        mapping[AssetType.Dataset.ordinal()] = 5;
        mapping[AssetType.Report.ordinal()] = 6;
        mapping[AssetType.LightningDashboard.ordinal()] = 7;
        mapping[AssetType.OAReportFolder.ordinal()] = 8;
        mapping[AssetType.OADashboardFolder.ordinal()] = 9;
        $SwitchMap$com$salesforce$easdk$impl$data$shared$AssetType = mapping;
    }
}
