package w6;

/** Stand-in for the maker's SmartStore query type (w6.QueryType); range reads a soup in order. */
public enum QueryType {
    range
}
