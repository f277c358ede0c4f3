/*
 * Operation failure that carries only a message, which is passed to OperationException.
 */
package app.dashboard3;

import fragment.operations.OperationException;

public final class DashboardSelfException extends OperationException {
    public DashboardSelfException(String message) {
        super(message);
    }
}
