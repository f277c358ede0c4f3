/*
 * Marker interface with no methods; implementers take on no obligations.
 */
package app.explorer.filter;

public interface SearchListener {
}
