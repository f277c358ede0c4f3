/*
 * Subclass of ConstraintState that holds an int reason. equals and hashCode use only that reason,
 * so two instances with reason 3 are equal and hash alike.
 */
package work.constraints;

import androidx.fragment.app.u_2;

public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        return this.reason == ((ConstraintsNotMet) obj).reason;
    }

    public int hashCode() {
        return Integer.hashCode(this.reason);
    }

    public String toString() {
        return u_2.p(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
