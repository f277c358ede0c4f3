/*
 * appendSemantics returns a new modifier chain with an AppendedSemanticsElement, which wraps the
 * given block, added after the existing modifiers. idCounter is a shared atomic counter starting
 * at 0.
 */
package ui.semantics;

import androidx.compose.ui.semantics.AppendedSemanticsElement;

import java.util.concurrent.atomic.AtomicInteger;

import modifier.Modifier;

import kotlin.jvm.functions.Function1;

public abstract class SemanticsHelper {
    public static Modifier appendSemantics(Modifier modifier, final Function1 function1) {
        return modifier.then(new AppendedSemanticsElement(function1, false));
    }

    public static final AtomicInteger idCounter = new AtomicInteger(0);
}
