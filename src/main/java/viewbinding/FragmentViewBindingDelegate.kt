package viewbinding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's data binding of its view, bound on first read (the view's layout tag names it)
 * and dropped when the view is destroyed, so a new view gets its own.
 */
class FragmentViewBindingDelegate<T : ViewDataBinding> : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val view = thisRef.requireView()
        val bound: T = DataBindingUtil.getBinding(view) ?: DataBindingUtil.bind(view)
            ?: throw IllegalArgumentException("View is not a binding layout")
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return bound
        lifecycle.addObserver(this)
        binding = bound
        return bound
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }
}
