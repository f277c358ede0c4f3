/*
 * setContent wraps the owner function, a LayoutDirectionHost and the content lambda into an
 * IncludedLayouts, adds it to the builder's ownerState with addInterval, and sets contentSet. The
 * host must be a ContentBuilder, or the cast throws ClassCastException.
 */
package app.events;

import app.compose.ComposableLambda;
import app.coroutine.FunctionWrapper;
import app.layouts.IncludedLayouts;

import kotlin.jvm.functions.Function1;

public interface ContentHost {
    static void setContent(ContentHost contentHost, Function1 owner, ComposableLambda content) {
        ContentBuilder contentBuilder = (ContentBuilder) contentHost;
        IncludedLayouts t = new IncludedLayouts(null, new FunctionWrapper(owner, 5), new LayoutDirectionHost(1, 4), new ComposableLambda(new AnchorView(content, 0), -34608120, true));
        contentBuilder.ownerState.addInterval(1, t);
        contentBuilder.contentSet = true;
    }
}
