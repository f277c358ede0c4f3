package home.list.viewmodel

import android.content.Context
import app.asset.ui.ErrorMessageContext
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.home.NoResultException
import com.salesforce.easdk.impl.network.AssetsQueryScope
import sdk.bootstrap.AnalyticsSdk
import tabs.BaseAssetsTab

/**
 * The errors of a home asset list: an empty result says there are no results, any other failure
 * gets the icon and message that ErrorMessageContext gives it.
 */
class ErrorProducer(context: Context) : ErrorMessageContext(context, !AnalyticsSdk.isDebuggable) {

    fun createError(
        description: BaseAssetsTab,
        throwable: Throwable,
        queryScope: AssetsQueryScope,
        searchText: String,
        label: Int
    ): HomeListError =
        if (throwable is NoResultException) {
            HomeListError(getErrorImage(throwable), getString(R.string.tcrm_error_no_results))
        } else {
            HomeListError(getErrorImage(throwable), getErrorMessage(throwable))
        }
}
