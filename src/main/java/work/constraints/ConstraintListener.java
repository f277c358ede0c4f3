/*
 * Callback taking a workSpec and its new constraint state.
 */
package work.constraints;

import V2.o_2;

public interface ConstraintListener {
    void onConstraintsChanged(o_2 workSpec, ConstraintState constraintState);
}
