/*
 * Lookup table from an AssetsQueryScope ordinal to a small case number: Favorites 1, Recents 2,
 * Browse 3, and 0 for any other scope.
 */
package app.favorites;

import com.salesforce.easdk.impl.network.AssetsQueryScope;

public abstract class ScopeOrdinalMap {
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$network$AssetsQueryScope;

    static {
        int[] iArr = new int[AssetsQueryScope.values().length];
        // If the enum has no such constant at run time, NoSuchFieldError is swallowed and that
        // entry stays 0.
        try {
            iArr[AssetsQueryScope.Favorites.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AssetsQueryScope.Recents.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[AssetsQueryScope.Browse.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$salesforce$easdk$impl$network$AssetsQueryScope = iArr;
    }
}
