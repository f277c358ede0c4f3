/*
 * visitSubtreeIf walks the subtree below a start node. Into a set it collects each compatibility
 * node whose element is a ModifierLocalConsumer reading the key, and it stops a branch at a node
 * that provides that key. scheduleInvalidation registers one MultiTaskLambda with the owner's
 * end-of-apply-changes listeners, guarded by invalidationScheduled. Each of the four vectors
 * starts empty with room for 16.
 */
package ui.modifierlocal;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ModifierLocal;
import androidx.compose.ui.modifier.ModifierLocalModifierNode;
import androidx.compose.ui.node.BackwardsCompatNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;

import ui.node.NodeTraversal;

import app.lambdas.MultiTaskLambda;

import static ui.modifierlocal.LocalNodeMembers.*;

import errors.FreeformSwitchMap;

import java.util.HashSet;

// Holds vectors of modifier local nodes and keys, and schedules a single invalidation task on the owner.
public final class ModifierLocalTracker {
    public final AndroidComposeView owner;
    public final MutableVector pendingNodes;
    public final MutableVector attachedNodes;
    public final MutableVector nodesToVisit;
    public final MutableVector localNodes;
    /**
     * Set on the first scheduleInvalidation call; while it is true, later calls register nothing.
     */
    public boolean invalidationScheduled;

    /// collects subtree nodes whose element reads the key; a branch stops at a node whose provider accepts the key
    public static void visitSubtreeIf(Modifier.Node startNode, ModifierLocal key, HashSet result){
        Modifier.Node node = startNode.getNode();
        if(!node.isAttached()){
            FreeformSwitchMap.fail("visitSubtreeIf called on an unattached node");
            throw null;
        }
    traversal: {
        MutableVector branches = new MutableVector(new Modifier.Node[16], 0);
        // Seeds the branch stack: a non-null child(node) is pushed alone, and otherwise
        // pushChildren fills the stack from node.
        Modifier.Node firstChild = child(node);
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

            // Branches are removed from the end of the vector, so they are processed last in,
            // first out.
            Modifier.Node branch = (Modifier.Node)branches.removeAt(branches.getSize() - 1);
            // Bit 32 in a branch's aggregate child kind set gates the scan of its chain; a branch
            // without it is not scanned, but its children are still pushed.
            if ((aggregateChildKindSet(branch) & 32) != 0) {
                for(Modifier.Node chained = branch; chained != null; chained = child(chained)) {
                    if ((kindSet(chained) & 32) != 0) {
                        MutableVector stack = null;

                        Modifier.Node e = chained;
                        while (e != null) {
                            if (e instanceof ModifierLocalModifierNode) {
                                ModifierLocalModifierNode it = (ModifierLocalModifierNode)e;
                                // Only compatibility nodes are collected, and only when their
                                // element is a ModifierLocalConsumer whose read values contain
                                // key; the HashSet keeps each node once even if it is reached
                                // twice.
                                if (it instanceof BackwardsCompatNode) {
                                    BackwardsCompatNode elementNode = (BackwardsCompatNode)it;
                                    if (elementNode.getElement() instanceof androidx.compose.ui.modifier.ModifierLocalConsumer && elementNode.getReadValues().contains(key)) {
                                        result.add(it);
                                    }
                                }

                                // A node providing key ends this branch: continue branchLoop skips
                                // pushChildren, so nothing below it is visited, and later nodes in
                                // the same chain are not checked.
                                if (provides(it.getProvidedValues(), key)) {
                                    continue branchLoop;
                                }
                            } else if ((kindSet(e) & 32) != 0 && e instanceof DelegatingNode) {
                                // Delegates are expanded as in readModifierLocal: one match with
                                // bit 32 replaces e directly, while several go onto a lazily
                                // created local stack together with e.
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
                            // The next node comes from popOrNull(stack), and this chained node's
                            // walk stops once that gives null.
                            e = NodeTraversal.popOrNull(stack);
                        }
                    }
                }
            }

            // Children are pushed only after the branch's own chain was scanned without meeting a
            // provider of key.
            NodeTraversal.pushChildren(branches, branch);
        }
    }

}

    // schedules the invalidation task on the owner once
    public final void scheduleInvalidation() {
        if (!this.invalidationScheduled) {
            this.invalidationScheduled = true;
            MultiTaskLambda task = new MultiTaskLambda(this, 9);
            // The owner's check relies on MultiTaskLambda equality; without it, the same task could
            // be queued twice.
            owner.registerOnEndApplyChangesListener((kotlin.jvm.functions.Function0) task);
        }
    }
    public ModifierLocalTracker(AndroidComposeView owner) {
        this.owner = owner;
        // Each vector starts with a 16-slot backing array and size 0, and the array element type
        // differs from vector to vector.
        this.nodesToVisit = new MutableVector(new BackwardsCompatNode[16], 0);
        this.attachedNodes = new MutableVector(new ModifierLocal[16], 0);
        this.localNodes = new MutableVector(new LayoutNode[16], 0);
        this.pendingNodes = new MutableVector(new ModifierLocal[16], 0);
    }
}
