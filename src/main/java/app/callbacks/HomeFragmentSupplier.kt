/*
 * Supplies one of two fragment values on demand: type 0 gives the analytics tab title, any other
 * type the showNavigationButtons argument, or false when it is absent.
 */
package app.callbacks

import com.salesforce.easdk.R
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeFragment

class HomeFragmentSupplier(
  private val fragment: AnalyticsHomeFragment,
  private val supplierType: Int
) : () -> Any {
  override fun invoke(): Any {
    return when (supplierType) {
      0 -> fragment.getString(R.string.eac3_tab_title_analytics)
      else -> fragment.arguments?.getBoolean("showNavigationButtons") ?: false
    }
  }
}
