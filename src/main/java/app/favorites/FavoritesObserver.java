/*
 * Callback for one MediatorLiveData source: whatever value arrives, it recomputes
 * HomeSummaryViewModel.allListsEmpty and sets the result on the mediator. All three kinds take the
 * same path, so kind only tells the instances apart; the incoming argument is ignored and Unit is
 * returned.
 */
package app.favorites;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoritesObserver implements Function1 {
    public final int kind;
    public final MediatorLiveData liveData;
    public final HomeSummaryViewModel viewModel;

    public FavoritesObserver(MediatorLiveData mediatorLiveData, HomeSummaryViewModel homeSummaryViewModel, int i) {
        this.kind = i;
        this.liveData = mediatorLiveData;
        this.viewModel = homeSummaryViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean allListsEmpty = HomeSummaryViewModel.allListsEmpty(this.viewModel);
                MediatorLiveData liveData2 = this.liveData;
                // LiveData requires setValue on the main thread, and mediator source callbacks are
                // delivered there.
                liveData2.setValue(allListsEmpty);
                return Unit.INSTANCE;
            case 1:
                Boolean allListsEmpty2 = HomeSummaryViewModel.allListsEmpty(this.viewModel);
                MediatorLiveData liveData3 = this.liveData;
                liveData3.setValue(allListsEmpty2);
                return Unit.INSTANCE;
            default:
                Boolean allListsEmpty3 = HomeSummaryViewModel.allListsEmpty(this.viewModel);
                MediatorLiveData liveData4 = this.liveData;
                liveData4.setValue(allListsEmpty3);
                return Unit.INSTANCE;
        }
    }
}
