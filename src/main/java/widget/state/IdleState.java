/*
 * View state for idle, exposed as two distinct shared instances.
 */
package widget.state;

public final class IdleState extends ViewState {
    public static final IdleState INSTANCE = new IdleState();
    public static final IdleState SECONDARY_INSTANCE = new IdleState();
}
