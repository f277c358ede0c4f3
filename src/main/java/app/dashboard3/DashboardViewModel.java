/*
 * Abstract contract for the dashboard view model. It exposes the current arguments, and mutable
 * LiveData for page data, selection errors, loading and error. It also declares state flags,
 * setters for the dashboard id and fullscreen mode, and resetState, all of which subclasses
 * implement.
 */
package app.dashboard3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public abstract class DashboardViewModel extends ViewModel {
    public abstract DashboardFragmentArgs getDashboardState();

    public abstract MutableLiveData<DashboardData> getPageLiveData();

    public abstract MutableLiveData<Throwable> getSelectionLiveData();

    public abstract String getDashboardIdValue();

    public abstract MutableLiveData<Boolean> getLoadingLiveData();

    public abstract MutableLiveData<Boolean> getErrorLiveData();

    public abstract boolean isLoaded();

    public abstract boolean isEditable();

    public abstract boolean isRefreshing();

    public abstract boolean isFullscreen();

    public abstract void setFullscreen(boolean fullscreen);

    public abstract void setDashboardId(String dashboardId);

    public abstract void resetState();
}
