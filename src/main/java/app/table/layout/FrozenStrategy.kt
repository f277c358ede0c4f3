package app.table.layout

/** A table layout that keeps its leading rows frozen while the body scrolls. */
interface FrozenStrategy {
    fun isFrozenRow(index: Int): Boolean
}
