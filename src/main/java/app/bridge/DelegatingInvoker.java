/*
 * Wraps one of four static callbacks behind the Invocable interface. invoke switches on kind,
 * casts the two stored objects to the types that callback expects, forwards them with the call's
 * args, and returns the callback's result unchanged.
 */
package app.bridge;

import app.scripting.Invocable;

import com.salesforce.analytics.chart.eclairng.EclairNGGeoMap;
import com.salesforce.analytics.chart.eclairng.EclairNGRegistrar;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeEngine;
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager;

import java.lang.ref.WeakReference;

public final class DelegatingInvoker implements Invocable {

    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The caller must pair kind with target and argument objects of the types its case casts to,
     * or invoke throws ClassCastException.
     */
    public DelegatingInvoker(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind to 2 and puts the registrar in argument and the chart type in target, the slots
     * case 2 reads them from.
     */
    public DelegatingInvoker(EclairNGRegistrar registrar, String chartType) {
        this.kind = 2;
        this.argument = registrar;
        this.target = chartType;
    }

    @Override
    public final Object invoke(Object[] args) {
        switch (kind) {
            case 0:
                return RecordActionManager.handleRowValuesResponse(
                        (String) target, (WeakReference) argument, args);
            case 1: {
                EclairNGRegistrar registrar = (EclairNGRegistrar) target;
                EclairNGGeoMap geoMap = (EclairNGGeoMap) argument;
                return EclairNGGeoMap.invokeLoader(registrar, geoMap, args);
            }
            case 2:
                return EclairNGRegistrar.invokeRegistrar(
                        (EclairNGRegistrar) argument, (String) target, args);
            // Any kind other than 0, 1 or 2 lands here, negative values included.
            default:
                return JSInsightsRuntimeEngine.onBootstrapSucceeded(
                        (JSInsightsRuntimeEngine) target,
                        (WeakReference) argument, args);
        }
    }
}
