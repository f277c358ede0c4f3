package app.scripting

import I1.d_2
import I1.i_2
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
            var bound = view.getTag(2131362034) as i_2?
            if (bound == null) {
                val tag = view.tag
                if (tag !is String) {
                    throw IllegalArgumentException("View is not a binding layout")
                }
                val mapper = d_2.a
                val layoutId = mapper.getLayoutId(tag)
                // A zero layout id means the tag names no known binding layout.
                if (layoutId == 0) {
                    throw IllegalArgumentException("View is not a binding layout. Tag: $tag")
                }
                bound = mapper.b(layoutId, view)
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
