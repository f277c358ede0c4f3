/*
 * Lists nine filter comparison operators, each tying a FilterOperator to a runtime name and a
 * runtime label. It groups them into fixed arrays of all nine, six and two operators.
 * fromRuntimeName and fromRuntimeLabel turn stored strings back into constants, falling back to
 * Equals.
 */
package app.filter;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ComparisonOperator {
    /**
     * Arguments run operator, runtime name, runtime label, so NotEquals has name "notEqual" and
     * label "not equal to"; Contains uses FilterOperator.MATCHES.
     */
    Equals(FilterOperator.EQUALS, "equals", "equals"),
    NotEquals(FilterOperator.NOT_EQUALS, "notEqual", "not equal to"),
    LesserThan(FilterOperator.LESSER, "lessThan", "less than"),
    GreaterThan(FilterOperator.GREATER, "greaterThan", "greater than"),
    LesserThanOrEqual(FilterOperator.LESSER_OR_EQUALS, "lessOrEqual", "less or equal"),
    GreaterThanOrEqual(FilterOperator.GREATER_OR_EQUALS, "greaterOrEqual", "greater or equal"),
    Contains(FilterOperator.MATCHES, "contains", "contains"),
    DoesNotContain(FilterOperator.NOT_CONTAINS, "notContain", "does not contain"),
    StartsWith(FilterOperator.STARTS_WITH, "startsWith", "starts with");

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final ComparisonOperatorCompanion Companion = new ComparisonOperatorCompanion();
    /**
     * values() returns a new array, so this holds all nine in declaration order; extendedOperators
     * below shares this same array object.
     */
    public static final ComparisonOperator[] defaultOperators = values();
    /**
     * The dimension filter's operator spinner with extended operators on: every operator, in the
     * order of the filter pager's pages, so a page index is a spinner position.
     */
    public static final ComparisonOperator[] extendedOperators = defaultOperators;
    public static final ComparisonOperator[] referenceOperators;
    public static final ComparisonOperator[] numberOperators;
    public final FilterOperator operator;
    public final String runtimeLabel;
    public final String runtimeName;

    static {
        ComparisonOperator[] comparisonOperatorArr = new ComparisonOperator[]{Equals, NotEquals};
        referenceOperators = comparisonOperatorArr;
        // These are the first six constants in order, leaving out Contains, DoesNotContain and
        // StartsWith; referenceOperators keeps only the first two.
        numberOperators = new ComparisonOperator[]{Equals, NotEquals, LesserThan, GreaterThan, LesserThanOrEqual, GreaterThanOrEqual};
    }

    /**
     * Enum constants are built before the static fields, which is why values() already returns all
     * nine when those fields are set.
     */
    private ComparisonOperator(FilterOperator filterOperator, String runtimeName, String runtimeLabel) {
        this.operator = filterOperator;
        this.runtimeName = runtimeName;
        this.runtimeLabel = runtimeLabel;
    }

    /**
     * Each accessor returns the array itself, not a copy, under a name that differs from its
     * field.
     */
    public static final ComparisonOperator[] access$getDefaultFilterOperators$cp() {
        return defaultOperators;
    }

    public static final ComparisonOperator[] access$getNumberFilterOperators$cp() {
        return numberOperators;
    }

    public static final ComparisonOperator[] access$getReferenceFilterOperators$cp() {
        return referenceOperators;
    }

    /** The operator whose runtime name is name, such as "notEqual"; Equals when none is. */
    public static ComparisonOperator fromRuntimeName(String name) {
        // Matching is exact and case-sensitive; "NotEqual" or null matches nothing and returns
        // Equals, the same as an unknown name.
        for (ComparisonOperator op : values()) {
            if (op.runtimeName.equals(name)) {
                return op;
            }
        }
        return Equals;
    }

    /** The operator whose runtime label is label, such as "not equal to"; Equals when none is. */
    public static ComparisonOperator fromRuntimeLabel(String label) {
        // Same fallback: an unmatched or null label returns Equals.
        for (ComparisonOperator op : values()) {
            if (op.runtimeLabel.equals(label)) {
                return op;
            }
        }
        return Equals;
    }

    public static EnumEntries<ComparisonOperator> getEntries() {
        return entries;
    }

    /**
     * Comes from the FilterOperator and can differ from runtimeLabel.
     */
    public final String getLabel() {
        return this.operator.getLabel();
    }

    /** The operator under the name the dimension filter's spinner reads it by. */
    public final FilterOperator getType() {
        return this.operator;
    }

    /**
     * Returns the same field as getType.
     */
    public final FilterOperator getOperator() {
        return this.operator;
    }

    public final String getRuntimeLabel() {
        return this.runtimeLabel;
    }

    public final String getRuntimeName() {
        return this.runtimeName;
    }
}
