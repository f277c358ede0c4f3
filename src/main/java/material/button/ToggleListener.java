/*
 * Callback taking a button id and that button's new checked state.
 */
package material.button;

public interface ToggleListener {
    void onCheckedChanged(int buttonId, boolean isChecked);
}
