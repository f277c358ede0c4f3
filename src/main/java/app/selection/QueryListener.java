package app.selection;

/**
 * EventType's companion object, under the name its enum holds it by; it has no members.
 */
public final class QueryListener {
}
