/*
 * Callback that receives the index of a dashboard page to select.
 */
package app.dashboard3;

public interface DashboardPageViewListener {

    void selectPage(int pageIndex);
}
