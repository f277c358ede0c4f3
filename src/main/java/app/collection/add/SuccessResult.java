/*
 * Immutable pair of a success count and a no-op count, compared, hashed and printed by both
 * fields.
 */
package app.collection.add;

import app.lambdas.StringBuilderUtils;

public final class SuccessResult extends PopupDismissListener {
    
    public final int noOpsCount;
    public final int successCount;
    
    public SuccessResult(int successCount, int noOpsCount) {
        this.successCount = successCount;
        this.noOpsCount = noOpsCount;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Because the class is final, instanceof admits only SuccessResult itself and rejects
        // null.
        if (!(o instanceof SuccessResult)) return false;
        SuccessResult other = (SuccessResult) o;
        if (this.successCount != other.successCount) return false;
        if (this.noOpsCount != other.noOpsCount) return false;
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so successCount 2 and noOpsCount 1 give
        // 2*31+1 = 63.
        int r = Integer.hashCode(this.successCount) * 31;
        r += Integer.hashCode(this.noOpsCount);
        return r;
    }
    
    @Override
    public final String toString() {
                // The builder receives the label and successCount, and noOpsCount and the closing
                // parenthesis go to the helper.
                return StringBuilderUtils.appendIntAndString(new StringBuilder("Success(successCount=")
                        .append(this.successCount).append(", noOpsCount="),
                this.noOpsCount,
                ")");
    }
}
