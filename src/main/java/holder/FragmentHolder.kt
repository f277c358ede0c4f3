package holder

import androidx.fragment.app.Fragment

/** Holds the [fragment] a pager spec was made for. */
interface FragmentHolder {
    val fragment: Fragment?
}
