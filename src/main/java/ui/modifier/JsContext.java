package ui.modifier;

/**
 * The type a single-entry modifier-local provider's value has (ui.modifierlocal.ModifierLocalMarker); no members.
 */
public interface JsContext {
}
