package I1

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Data binding's inflate under its shrunk name: a layout inflated into its binding. */
object d_2 {
    @JvmStatic
    fun a(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): ViewDataBinding? =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)
}
