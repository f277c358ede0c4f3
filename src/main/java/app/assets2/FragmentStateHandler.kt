/*
 * Copies an observed value into one of the fragment's views, with kind choosing the view. Kind 0
 * enables the add button, and a null value counts as false. Kind 1 writes a String into the search
 * view, and null counts as an empty string. Every other kind selects a tab from a Boolean.
 */
package app.assets2

import com.google.android.material.tabs.TabLayout
import kotlin.NoWhenBranchMatchedException

public class FragmentStateHandler public constructor(
    public val fragment: AddAssetFragment,
    public val kind: Int,
) : Function1<Any?, Unit> {
    public override fun invoke(value: Any?): Unit {
        var b0: Boolean?
        when (this.kind) {
            0 -> {
                b0 = value as Boolean?
                this.fragment.requireBinding().addButton.setEnabled(b0 ?: false)
                return
            }
            1 -> {
                var s: String? = value as String?
                if (s == null) {
                    s = ""
                }
                val query: CharSequence? = this.fragment.requireBinding().searchView.query
                val current: String? = query?.toString()
                // setQuery is called only when the text differs from what the view shows. Passing
                // false means the query is not submitted.
                if (s != (current ?: "")) {
                    this.fragment.requireBinding().searchView.setQuery(s, false)
                }
                return
            }
        }
        b0 = value as Boolean?
        val x: TabLayout = this.fragment.requireBinding().tabLayout
        // true selects tab 1 and false selects tab 0. A null value throws
        // NoWhenBranchMatchedException.
        if (b0 == true) {
            x.selectTab(x.getTabAt(1), true)
        } else if (b0 == false) {
            x.selectTab(x.getTabAt(0), true)
        } else {
            val e0: NoWhenBranchMatchedException = NoWhenBranchMatchedException()
            throw e0
        }
    }
}
