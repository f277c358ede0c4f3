/*
 * Lets callers complete a JsChart future once through set.
 */
package futures;

public final class SettableFuture extends JsChart {
    public final boolean set(Object obj) {
        Object newValue;
        // Null becomes AbstractFuture.NULL because an empty value slot means not done; the
        // compare-and-set succeeds only for the first completion, so later calls return false.
        if (obj == null) {
            newValue = AbstractFuture.NULL;
        } else {
            newValue = obj;
        }
        if (!AbstractFuture.ATOMIC_HELPER.casValue(this, null, newValue)) {
            return false;
        }
        AbstractFuture.complete(this);
        return true;
    }
}
