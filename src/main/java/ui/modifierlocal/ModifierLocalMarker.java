/*
 * Interface with no members of its own, extending JsContext only.
 */
package ui.modifierlocal;

import ui.modifier.JsContext;

public interface ModifierLocalMarker extends JsContext {
}
