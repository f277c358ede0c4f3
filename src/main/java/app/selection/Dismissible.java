/*
 * A WidgetBinding that can also report whether it has been dismissed.
 */
package app.selection;

import app.widget.WidgetBinding;

public interface Dismissible extends WidgetBinding {

    boolean isDismissed();
}
