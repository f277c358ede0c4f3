package ui.modifierlocal;

import ui.items.DateItem;

import ui.node.ElementNode;
import ui.node.LayoutTreeNode;
import ui.node.NodeDelegator;
import ui.node.NodeTraversal;

import app.dispatch.ContentRoot;

import app.lambdas.MultiTaskLambda;

import ui.collection.GrowableVector;
import ui.modifier.LayoutOwner;

import errors.FreeformSwitchMap;

import java.util.HashSet;

// Holds vectors of modifier local nodes and keys, and schedules a single invalidation task on the owner.
public final class ModifierLocalTracker {
    public final ContentRoot owner;
    public final GrowableVector pendingNodes;
   public final GrowableVector attachedNodes;
   public final GrowableVector nodesToVisit;
    public final GrowableVector localNodes;
    public boolean invalidationScheduled;

    /// collects subtree nodes whose element reads the key; a branch stops at a node whose provider accepts the key
    public static void visitSubtreeIf(LayoutOwner startNode, CustomCallback key, HashSet result){
        // The walk starts at startNode.node, which must be attached.
        LayoutOwner node = startNode.node;
        if(!node.isAttached){
            FreeformSwitchMap.fail("visitSubtreeIf called on an unattached node");
            throw null;
        }
    traversal: {
        // Used as a LIFO stack, so the walk is depth-first; capacity starts at 16 and grows.
        GrowableVector branches = new GrowableVector(new LayoutOwner[16]);
        LayoutOwner firstChild = node.child;
        // With no child chain, the walk starts from what NodeTraversal.pushChildren adds for node.
        if (firstChild == null) {
            NodeTraversal.pushChildren(branches, node);
        } else {
            branches.add(firstChild);
        }

        branchLoop:
        while(true) {
            if (!branches.isNotEmpty()) {
                break traversal;
            }

            LayoutOwner branch = (LayoutOwner)branches.removeAt(branches.size - 1);
            // Chains whose childKindFlags lack bit 32 are not scanned; only their children are
            // pushed.
            if ((branch.childKindFlags & 32) != 0) {
                for(LayoutOwner child = branch; child != null; child = child.child) {
                    if ((child.kindFlags & 32) != 0) {
                        GrowableVector stack = null;

                        LayoutOwner e = child;
                        while (e != null) {
                            if (e instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer it = (ModifierLocalConsumer)e;
                                if (it instanceof ElementNode) {
                                    ElementNode elementNode = (ElementNode)it;
                                    // Only ElementNodes holding a DateItem that read key are
                                    // collected; the HashSet drops repeats.
                                    if (elementNode.element instanceof DateItem && elementNode.readKeys.contains(key)) {
                                        result.add(it);
                                    }
                                }

                                // A provider that accepts key shadows everything below it: the
                                // rest of this chain and its children are skipped.
                                if (it.getProvider().accept(key)) {
                                    continue branchLoop;
                                }
                            } else if ((e.kindFlags & 32) != 0 && e instanceof NodeDelegator) {
                                LayoutOwner delegate = ((NodeDelegator)e).delegate;

                                // With exactly one flagged delegate, the walk follows it with no
                                // stack; with two or more, the current node and every flagged
                                // delegate are stacked.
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
                                    // Re-examines e, which is now the single delegate.
                                    continue;
                                }
                            }
                            // Takes the next stacked delegate, if any.
                            e = NodeTraversal.popOrNull(stack);
                        }
                    }
                }
            }

            // Runs only when no provider on this chain accepted key.
            NodeTraversal.pushChildren(branches, branch);
        }
    }

}

    // schedules the invalidation task on the owner once
    public final void scheduleInvalidation() {
        // The flag keeps a second task from being queued.
        if (!this.invalidationScheduled) {
            this.invalidationScheduled = true;
            MultiTaskLambda task = new MultiTaskLambda(this, 9);
            GrowableVector tasks = owner.scheduledTasks;
            // The check relies on MultiTaskLambda equality; without it, the same task could be
            // queued twice.
            if (!tasks.contains(task)) {
                tasks.add(task);
            }
        }
    }
    /**
     * Each vector starts with capacity 16.
     */
    public ModifierLocalTracker(ContentRoot owner) {
        this.owner = owner;
        this.nodesToVisit = new GrowableVector(new ElementNode[16]);
        this.attachedNodes = new GrowableVector(new CustomCallback[16]);
        this.localNodes = new GrowableVector(new LayoutTreeNode[16]);
        this.pendingNodes = new GrowableVector(new CustomCallback[16]);
    }
}
