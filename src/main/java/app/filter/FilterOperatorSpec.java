/*
 * Read-only view of a filter operator: four strings and two flags.
 */
package app.filter;

public interface FilterOperatorSpec {
    String getLabel();

    String getOperator();

    String getRuntimeLabel();

    String getRuntimeName();

    boolean isNumber();

    boolean isReference();
}
