package app.soup;

/** Stand-in for the maker's SmartStore index spec (app.soup.IndexSpec): a JSON path and its type. */
public final class IndexSpec {
    public final String path;
    public final String type;

    public IndexSpec(String path, String type) {
        this.path = path;
        this.type = type;
    }
}
