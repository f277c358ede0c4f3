package w

/** androidx.collection's ScatterSet, under its shrunk name. */
typealias I_2<E> = androidx.collection.ScatterSet<E>
