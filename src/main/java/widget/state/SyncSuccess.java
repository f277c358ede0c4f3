/*
 * Immutable view state carrying a success count and a no-op count, with value equality over both
 * counts.
 */
package widget.state;

public final class SyncSuccess extends ViewState {
    public final int successCount;
    public final int noOpsCount;

    public SyncSuccess(int successCount, int noOpsCount) {
        super();
        this.successCount = successCount;
        this.noOpsCount = noOpsCount;
    }

    /**
     * Two instances are equal only when both counts match; any other type, including other view
     * states, is unequal.
     */
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SyncSuccess))
            return false;
        SyncSuccess that = (SyncSuccess) other;
        if (this.successCount != that.successCount)
            return false;
        return this.noOpsCount == that.noOpsCount;
    }

    public int hashCode() {
        // Example: counts 2 and 3 give 31 * 2 + 3 = 65, so equal objects hash alike.
        int hash = Integer.hashCode(this.successCount);
        hash = 31 * hash + Integer.hashCode(this.noOpsCount);
        return hash;
    }

    public String toString() {
        // The printed prefix is Success, not the class name.
        return "Success(successCount=" + successCount +
            ", noOpsCount=" + noOpsCount + ")";
    }
}
