/*
 * Collects content by running the given function against itself in the constructor. Field
 * initializers run before the constructor body, so callbacks and ownerState already exist when the
 * function calls setContent.
 */
package app.events;

import app.content.BaseContent;
import app.lazy.OwnerState;

import kotlin.jvm.functions.Function1;

public final class ContentBuilder extends BaseContent implements ContentHost {
    public static final DashboardFragmentHost DEFAULT_KEY = DashboardFragmentHost.INSTANCE;

    public final ItemsProvider callbacks = new ItemsProvider(this);

    public final OwnerState ownerState = new OwnerState(0);
    public boolean contentSet;

    public ContentBuilder(Function1 content) {
        content.invoke(this);
    }
}
