package globalfilter.ui;

/** A row of the global filter list; its view type picks the holder FilterAdapter binds it with. */
public interface FilterRow2 {
    int getViewType();
}
