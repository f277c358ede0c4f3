/*
 * Lazily resolves parts of a FilterSelectorView, chosen by kind. Kinds 0 to 2 look views up by id
 * in the owner's container, and any other kind builds a SearchViewBinder bound to R.id.searchView.
 * Each invocation does a fresh lookup, so the result depends on the container's current views.
 */
package app.explorer.filter;

import com.salesforce.easdk.R;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class ItemViewLookup implements Function0 {
    public final int kind;

    public final FilterSelectorView owner;

    public ItemViewLookup(FilterSelectorView filterSelectorView, int i) {
        this.kind = i;
        this.owner = filterSelectorView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (TextView) this.owner.getContainer().findViewById(R.id.selectItemList);
            case 1:
                return (ImageView) this.owner.getContainer().findViewById(R.id.selectHeaderIcon);
            case 2:
                return (ViewGroup) this.owner.getContainer().findViewById(R.id.select_search_scroller);
            // Every kind above 2 builds the search binder, not only 3.
            default:
                return new SearchViewBinder(this.owner, R.id.searchView);
        }
    }
}
