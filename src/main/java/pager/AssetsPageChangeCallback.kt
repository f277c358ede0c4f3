package pager

import androidx.viewpager.widget.ViewPager
import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment

/** Tells the assets pager's view model which tab the user has moved to. */
class AssetsPageChangeCallback(private val fragment: AssetsPagerFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        fragment.viewModel.selectTab(position)
    }
}
