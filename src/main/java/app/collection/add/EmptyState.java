/*
 * Two separate shared instances of a field-less PopupDismissListener subtype.
 */
package app.collection.add;

public final class EmptyState extends PopupDismissListener {
    
    public static final EmptyState EMPTY = new EmptyState();
    
    public static final EmptyState DEFAULT = new EmptyState();
}
