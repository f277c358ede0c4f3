/*
 * Gives implementers the shared EntryPoints instance as a constant named helper.
 */
package app.analytics;

public interface Constants {
  EntryPoints helper = EntryPoints.instance;
}
