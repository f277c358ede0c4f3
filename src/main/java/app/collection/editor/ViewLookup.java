/*
 * Lazily finds one of three child views of a ColorTile, picked by kind: 0 and 1 each map to a
 * fixed id, and any other kind maps to a third id. The tile must already contain that child when
 * invoke runs; otherwise findViewById returns null.
 */
package app.collection.editor;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewLookup implements Function0<View> {
    public final int kind;
    public final ColorTile host;

    public ViewLookup(ColorTile host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final View invoke() {
        ColorTile colorTile = this.host;
        switch (this.kind) {
            case 0:
                return colorTile.findViewById(2131361924);
            case 1:
                return colorTile.findViewById(2131361930);
            default:
                return colorTile.findViewById(2131361987);
        }
    }
}
