package h4;

import w6.QueryType;
import w6.SortOrder;

/**
 * Stand-in for the maker's SmartStore query spec (h4.QuerySpec). The app builds it with a type
 * and an order only, for its one soup, "runtimeLogs"; entries come in the order they were added.
 */
public final class QuerySpec {
    public final String soupName;
    public final QueryType queryType;
    public final SortOrder order;
    public final int pageSize;

    public QuerySpec(QueryType queryType, SortOrder order) {
        this("runtimeLogs", queryType, order, Integer.MAX_VALUE);
    }

    public QuerySpec(String soupName, QueryType queryType, SortOrder order, int pageSize) {
        this.soupName = soupName;
        this.queryType = queryType;
        this.order = order;
        this.pageSize = pageSize;
    }
}
