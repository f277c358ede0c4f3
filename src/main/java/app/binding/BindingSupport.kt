/*
 * Hands every argument unchanged to DataBindingUtil.inflate and returns its binding, typed
 * nullable for callers.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a data-binding layout, as DataBindingUtil does. */
object BindingSupport {
    /**
     * JvmStatic lets Java call it as BindingSupport.inflateBinding without going through INSTANCE.
     */
    @JvmStatic
    fun inflateBinding(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean,
        component: DataBindingComponent?,
    ): ViewDataBinding? = DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, component)
}
