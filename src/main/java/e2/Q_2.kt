package e2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView's adapter under the shrunk names its subclasses override: a() is the item count,
 * f() binds a holder to a position, g() creates a holder for a view type.
 */
abstract class Q_2 : RecyclerView.Adapter<q0_2>() {
    abstract fun a(): Int

    abstract fun f(viewHolder: q0_2, position: Int)

    abstract fun g(viewGroup: ViewGroup, viewType: Int): q0_2

    final override fun getItemCount(): Int = a()

    final override fun onBindViewHolder(holder: q0_2, position: Int) = f(holder, position)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): q0_2 = g(parent, viewType)
}
