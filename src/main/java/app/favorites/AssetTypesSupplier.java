/*
 * A Function0 whose result depends on kind. Kind 0 builds a MediatorLiveData that republishes
 * whether the view model's recents, favorites and collections lists are all empty each time one of
 * them changes. Kind 1 and every other kind return the set of asset types allowed by two boolean
 * UI preferences, with the other kinds also adding dataset and folder types. Both set branches
 * throw IllegalStateException until the view model's started flag is set.
 */
package app.favorites;

import android.content.SharedPreferences;

import androidx.lifecycle.MediatorLiveData;

import app.date.ObserverFunctionAdapter;
import app.settings2.PrefsRegistry;
import app.settings2.UiPrefs;

import com.salesforce.easdk.impl.data.shared.AssetType;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;

public final class AssetTypesSupplier implements Function0 {
    /**
     * Selects the branch in invoke: 0 for the empty-state LiveData, 1 for the smaller type set,
     * and any other value for the larger one.
     */
    public final int kind;
    public final HomeSummaryViewModel viewModel;

    public AssetTypesSupplier(HomeSummaryViewModel viewModel2, int i) {
        this.kind = i;
        this.viewModel = viewModel2;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // Recomputes the "all empty" flag whenever any of the three lists changes
                MediatorLiveData mediatorLiveData = new MediatorLiveData();
                HomeSummaryViewModel homeSummaryViewModel = this.viewModel;
                // A source added this way is only observed while the mediator has an active
                // observer, so the flag is not computed until someone observes the returned
                // LiveData.
                mediatorLiveData.addSource(homeSummaryViewModel.recentsLiveData, new ObserverFunctionAdapter(2, new FavoritesObserver(mediatorLiveData, homeSummaryViewModel, 0)));
                HomeSummaryViewModel homeSummaryViewModel2 = this.viewModel;
                mediatorLiveData.addSource(homeSummaryViewModel2.favoritesLiveData, new ObserverFunctionAdapter(2, new FavoritesObserver(mediatorLiveData, homeSummaryViewModel2, 1)));
                HomeSummaryViewModel homeSummaryViewModel3 = this.viewModel;
                mediatorLiveData.addSource(homeSummaryViewModel3.collectionsLiveData, new ObserverFunctionAdapter(2, new FavoritesObserver(mediatorLiveData, homeSummaryViewModel3, 2)));
                return mediatorLiveData;
            case 1:
                if (this.viewModel.started) {
                    // getClass() throws NullPointerException when uiPrefs is null; the preferences
                    // actually read come from PrefsRegistry.
                    this.viewModel.uiPrefs.getClass();
                    UiPrefs appUiConfig = PrefsRegistry.getUiPrefs();
                    // LinkedHashSet keeps insertion order: with both flags true the set is
                    // Dashboard, Lens, LightningDashboard, Report; with neither flag it is empty.
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    SharedPreferences sharedPreferences = appUiConfig.preferences;
                    // A missing key reads as false, so an unset preference adds no types.
                    if (sharedPreferences.getBoolean("accessToEaAsset", false)) {
                        linkedHashSet.add(AssetType.Dashboard);
                        linkedHashSet.add(AssetType.Lens);
                    }
                    if (sharedPreferences.getBoolean("accessToOaAsset", false)) {
                        linkedHashSet.add(AssetType.LightningDashboard);
                        linkedHashSet.add(AssetType.Report);
                    }
                    return linkedHashSet;
                }
                throw new IllegalStateException("Wait for fetching of UI config".toString());
            default:
                if (this.viewModel.started) {
                    this.viewModel.uiPrefs.getClass();
                    UiPrefs appUiConfig2 = PrefsRegistry.getUiPrefs();
                    LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                    SharedPreferences sharedPreferences2 = appUiConfig2.preferences;
                    // Same flags as kind 1, but each also adds folder types: with both flags true
                    // the set holds eight types, four from each flag.
                    if (sharedPreferences2.getBoolean("accessToEaAsset", false)) {
                        linkedHashSet2.add(AssetType.Dashboard);
                        linkedHashSet2.add(AssetType.Lens);
                        linkedHashSet2.add(AssetType.Dataset);
                        linkedHashSet2.add(AssetType.Folder);
                    }
                    if (sharedPreferences2.getBoolean("accessToOaAsset", false)) {
                        linkedHashSet2.add(AssetType.LightningDashboard);
                        linkedHashSet2.add(AssetType.Report);
                        linkedHashSet2.add(AssetType.OADashboardFolder);
                        linkedHashSet2.add(AssetType.OAReportFolder);
                    }
                    return linkedHashSet2;
                }
                throw new IllegalStateException("Wait for fetching of UI config".toString());
        }
    }
}
