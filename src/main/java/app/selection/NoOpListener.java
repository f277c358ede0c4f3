/*
 * One shared instance of an Action that declares no members of its own.
 */
package app.selection;

public final class NoOpListener implements Action {

    public static final NoOpListener INSTANCE = new NoOpListener();
}
