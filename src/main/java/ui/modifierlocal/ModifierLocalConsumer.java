package ui.modifierlocal;

import ui.node.LayoutTreeNode;
import ui.node.NodeContext;
import ui.node.NodeDelegator;
import ui.node.NodeList;
import ui.node.NodeTraversal;

import app.bridge2.AppUtils;

import ui.collection.GrowableVector;
import ui.modifier.LayoutOwner;

import errors.FreeformSwitchMap;

import kotlin.jvm.functions.Function0;

/// modifier consuming interface
public interface ModifierLocalConsumer extends NodeContext {
    /**
     * Returns the value from the nearest ancestor provider that accepts key, or
     * key.defaultFactory's result if none does.
     */
    default Object readModifierLocal(CustomCallback key) {
        LayoutOwner start = ((LayoutOwner)this).node;
        if (!start.isAttached) {
            FreeformSwitchMap.failPrecondition("ModifierLocal accessed from an unattached node");
            throw null;
        }

        if (!start.isAttached) {
            throw new IllegalStateException("visitAncestors called on an unattached node".toString());
        } else {
            // Starts at the parent, so this node's own provider is never consulted.
            LayoutOwner node = start.parent;
            LayoutTreeNode treeNode = NodeTraversal.requireTreeNode(this);

            while(treeNode != null) {
                // A tree node's chain is scanned only when its head's childKindFlags has bit 32.
                if ((treeNode.nodes.head.childKindFlags & 32) != 0) {
                    for(LayoutOwner child = node; child != null; child = child.parent) {
                        if ((child.kindFlags & 32) != 0) {
                            LayoutOwner e = child;
                            GrowableVector stack = null;

                            while(e != null) {
                                if (e instanceof ModifierLocalConsumer) {
                                    ModifierLocalConsumer it = (ModifierLocalConsumer)e;
                                    // The first accepting provider wins; farther ones are
                                    // shadowed.
                                    if (it.getProvider().accept(key)) {
                                        return it.getProvider().resolve(key);
                                    }
                                } else if ((e.kindFlags & 32) != 0 && e instanceof NodeDelegator) {
                                    LayoutOwner delegate = ((NodeDelegator)e).delegate;

                                    // One flagged delegate is followed directly; two or more are
                                    // pushed on a stack.
                                    int count = 0;
                                    for(; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindFlags & 32) != 0) {
                                            ++count;
                                            if (count == 1) {
                                                e = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new GrowableVector(new LayoutOwner[16]);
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

                                // Takes the next stacked delegate, if any.
                                e = NodeTraversal.popOrNull(stack);
                            }
                        }
                    }
                }

                // Moves up to the parent tree node and resumes from its tail; with no parent, the
                // search ends.
                treeNode = treeNode.parentNode();
                LayoutOwner tail;
                if (treeNode != null) {
                    NodeList nodeList = treeNode.nodes;
                    if (nodeList != null) {
                        tail = nodeList.tail;
                        node = tail;
                        continue;
                    }
                }

                node = null;
            }

            // defaultFactory must be a Function0, or this throws ClassCastException.
            return ((Function0)key.defaultFactory).invoke();
        }
    }

    /**
     * DEFAULT accepts no key, so consumers that do not override this are passed over by the
     * search.
     */
    default AppUtils getProvider() {
        return DefaultModifierLocal.DEFAULT;
    }
}
