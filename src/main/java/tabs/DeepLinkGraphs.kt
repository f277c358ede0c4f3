package tabs

import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import com.salesforce.easdk.util.DeepLinkHelper
import com.salesforce.easdk.util.DialogNavigator
import com.salesforce.easdk.util.FragmentNavigator
import sdk.bootstrap.AnalyticsSdk

/** The dashboard, lens and report navigation graphs, built as DeepLinkHelper builds its own. */
fun DeepLinkHelper.createDashboardGraph(): NavGraph = inflateGraph(2131755011)

fun DeepLinkHelper.createLensGraph(): NavGraph = inflateGraph(2131755013)

fun DeepLinkHelper.createReportGraph(): NavGraph = inflateGraph(2131755015)

/** Stub navigators let the graph inflate for deep link matching only. */
private fun inflateGraph(graphId: Int): NavGraph {
    val provider = NavigatorProvider()
    provider.addNavigator(NavGraphNavigator(provider))
    provider.addNavigator(DialogNavigator())
    provider.addNavigator(FragmentNavigator())
    return NavInflater(AnalyticsSdk.getContext(), provider).inflate(graphId)
}
