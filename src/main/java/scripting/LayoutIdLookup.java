package scripting;

import java.util.HashMap;

/**
 * The data-binding layouts of com.salesforce.analytics.foundation, by the tag their root view
 * carries, for DataBinderMapperImpl: the same layout ids that its own table maps.
 */
public final class LayoutIdLookup {
    public static final HashMap<String, Integer> keys = new HashMap<>(2);

    static {
        keys.put("layout/feature_flag_list_item_0", 2131558465);
        keys.put("layout/fragment_feature_flags_0", 2131558468);
    }

    private LayoutIdLookup() {
    }
}
