/*
 * Carries a raw byte array under the IObjectWrapper descriptor; an argument that is not a byte[]
 * fails the cast with ClassCastException.
 */
package app.dynamic;

import binder.RecordStatsFormatter;

public final class ByteObjectWrapper extends RecordStatsFormatter {
    public final byte[] bytes;

    public ByteObjectWrapper(final Object obj) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.bytes = (byte[]) obj;
    }
}
