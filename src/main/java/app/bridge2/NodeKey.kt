package app.bridge2

import com.fasterxml.jackson.databind.node.ContainerNode

// Compares container nodes by identity rather than by content
class NodeKey(@JvmField val node: ContainerNode<*>) {
  override fun equals(other: Any?): Boolean {
    return (other is NodeKey) && (other.node === node)
  }

  override fun hashCode(): Int {
    // Identity hashing matches the === test in equals, so two nodes with equal content stay
    // distinct keys.
    return System.identityHashCode(node)
  }

}
