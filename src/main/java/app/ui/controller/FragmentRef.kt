package app.ui.controller

import androidx.fragment.app.Fragment

/**
 * A controller acting for a fragment, which the lens toolbar's click listeners reach the lens
 * fragment through (LensSheetController is one).
 */
open class FragmentRef(@JvmField val fragment: Fragment?)
