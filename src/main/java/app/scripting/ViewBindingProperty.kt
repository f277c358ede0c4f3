package app.scripting

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ViewBindingProperty<T : Any>: ReadOnlyProperty<Fragment,
        T>, DefaultLifecycleObserver {
    private var binding: T? = null

    /**
     * The binding is kept until the view lifecycle is destroyed; the observer is added only when a
     * new binding is stored.
     */
    fun getBinding(thisRef: Fragment, property: KProperty<*>): T {
        if (binding == null) {
            // requireView throws if the fragment has no view at this point.
            val view = thisRef.requireView()
            // Reuse the binding stored on the view, else create one from the view's layout tag
            var bound = view.getTag(2131362034) as ViewDataBinding?
            if (bound == null) {
                // DataBindingUtil.bind throws IllegalArgumentException when the tag is not a
                // String or names no known binding layout.
                bound = DataBindingUtil.bind<ViewDataBinding>(view)
            }
            @Suppress("UNCHECKED_CAST")
            binding = bound as T
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }
        return binding!!
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return getBinding(thisRef, property)
    }

    /**
     * Clearing here makes the next view get its own binding instead of one bound to a destroyed
     * view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }
}
