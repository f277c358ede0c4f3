package pager

import androidx.viewpager2.widget.ViewPager2
import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment

/** Tells the assets pager's view model which tab the user has moved to. */
class AssetsPageChangeCallback(private val fragment: AssetsPagerFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.viewModel.selectTab(position)
    }
}
