/*
 * Lets a modifier node read a ModifierLocal value by searching outward from itself.
 * readModifierLocal requires the node to be attached and scans the nodes from parent(start) within
 * its own layout node. It then moves to each parent layout node in turn, starting from the tail of
 * its chain, and returns the value from the first ModifierLocalModifierNode whose provided values
 * provide the key. When none does, the key's default factory supplies the result. getProvider
 * returns DefaultModifierLocal.DEFAULT, which accepts no key.
 */
package ui.modifierlocal;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ModifierLocal;
import androidx.compose.ui.modifier.ModifierLocalModifierNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;

import ui.node.NodeTraversal;

import static ui.modifierlocal.LocalNodeMembers.*;

import errors.FreeformSwitchMap;

import kotlin.jvm.functions.Function0;

/// modifier consuming interface
public interface ModifierLocalConsumer extends ModifierLocalModifierNode {
    default Object readModifierLocal(ModifierLocal key) {
        Modifier.Node start = getNode();
        if (!start.isAttached()) {
            FreeformSwitchMap.failPrecondition("ModifierLocal accessed from an unattached node");
            throw null;
        }

        if (!start.isAttached()) {
            throw new IllegalStateException("visitAncestors called on an unattached node".toString());
        } else {
            Modifier.Node node = parent(start);
            LayoutNode treeNode = NodeTraversal.requireTreeNode(this);

            while(treeNode != null) {
                // A layout node is scanned only when bit 32 is set in the aggregate child kind set
                // of its chain head; otherwise its whole chain is skipped.
                if ((aggregateChildKindSet(head(nodes(treeNode))) & 32) != 0) {
                    for(Modifier.Node child = node; child != null; child = parent(child)) {
                        // Only nodes whose own kind set has bit 32 are examined; the others are
                        // passed over on the way to parent(child).
                        if ((kindSet(child) & 32) != 0) {
                            Modifier.Node e = child;
                            MutableVector stack = null;

                            while(e != null) {
                                if (e instanceof ModifierLocalModifierNode) {
                                    ModifierLocalModifierNode it = (ModifierLocalModifierNode)e;
                                    if (provides(it.getProvidedValues(), key)) {
                                        return provided(it.getProvidedValues(), key);
                                    }
                                } else if ((kindSet(e) & 32) != 0 && e instanceof DelegatingNode) {
                                    // Delegates with bit 32 are counted. A single match replaces
                                    // e, and the loop rechecks it at once. With two or more
                                    // matches, e and every later match go onto a stack created on
                                    // demand with 16 slots. Example: for delegates A, B and C,
                                    // where only A and C match, e becomes A, then the stack holds
                                    // A and C and e becomes null.
                                    Modifier.Node delegate = delegate((DelegatingNode)e);

                                    int count = 0;
                                    for(; delegate != null; delegate = child(delegate)) {
                                        if ((kindSet(delegate) & 32) != 0) {
                                            ++count;
                                            if (count == 1) {
                                                e = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new MutableVector(new Modifier.Node[16], 0);
                                                }

                                                if (e != null) {
                                                    stack.add(e);
                                                    e = null;
                                                }

                                                stack.add(delegate);
                                            }
                                        }
                                    }

                                    if (count == 1) {
                                        continue;
                                    }
                                }

                                // When e neither provides the key nor has exactly one matching
                                // delegate, the next node comes from popOrNull(stack), and this
                                // chain node's walk ends once that gives null.
                                e = NodeTraversal.popOrNull(stack);
                            }
                        }
                    }
                }

                // Moving to the next layout node restarts the scan at the tail of its node chain;
                // if that chain is null, node becomes null and the inner scan does nothing.
                treeNode = parentNode(treeNode);
                Modifier.Node tail;
                if (treeNode != null) {
                    NodeChain nodeList = nodes(treeNode);
                    if (nodeList != null) {
                        tail = tail(nodeList);
                        node = tail;
                        continue;
                    }
                }

                node = null;
            }

            // Reached only when no visited node provided key.
            return ((Function0)defaultFactory(key)).invoke();
        }
    }

    default AppUtils getProvider() {
        return DefaultModifierLocal.DEFAULT;
    }
}
