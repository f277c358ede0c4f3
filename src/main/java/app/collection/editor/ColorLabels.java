/*
 * Maps hex color codes to display labels read from string resources through the context that
 * AnalyticsSdk.getContext() returns.
 */
package app.collection.editor;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import sdk.bootstrap.AnalyticsSdk;

public abstract class ColorLabels {

    /**
     * Built once when the class initializes, so AnalyticsSdk.getContext() must already return a
     * context by the time this class is first used. The labels keep the locale in force at that
     * moment. Keys are upper-case hex strings, so lookups must use that exact form. mapOf keeps
     * the listed order when the map is iterated.
     */
    public static final Map<String, String> colorLabels = MapsKt.mapOf(TuplesKt.to("#FF5D2D", AnalyticsSdk.getContext().getString(2131952632)),
            TuplesKt.to("#FE9339", AnalyticsSdk.getContext().getString(2131952244)),
            TuplesKt.to("#FCC003", AnalyticsSdk.getContext().getString(2131952377)),
            TuplesKt.to("#45C65A", AnalyticsSdk.getContext().getString(2131952851)),
            TuplesKt.to("#01C3B3", AnalyticsSdk.getContext().getString(2131952839)),
            TuplesKt.to("#1AB9FF", AnalyticsSdk.getContext().getString(2131952808)),
            TuplesKt.to("#1B96FF", AnalyticsSdk.getContext().getString(2131952255)),
            TuplesKt.to("#5867E8", AnalyticsSdk.getContext().getString(2131952666)),
            TuplesKt.to("#9050E9", AnalyticsSdk.getContext().getString(2131952412)),
            TuplesKt.to("#CB65FF", AnalyticsSdk.getContext().getString(2131952382)),
            TuplesKt.to("#FF538A", AnalyticsSdk.getContext().getString(2131952814)),
            TuplesKt.to("#EA001E", AnalyticsSdk.getContext().getString(2131952151)),
            TuplesKt.to("#001639", AnalyticsSdk.getContext().getString(2131952503)));

    /** The labels under the name CompositeLambda reads them by. */
    public static final Map<String, String> names = colorLabels;
}
