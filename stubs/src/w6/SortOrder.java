package w6;

/** Stand-in for the maker's SmartStore sort order (w6.SortOrder). */
public enum SortOrder {
    ascending,
    descending
}
