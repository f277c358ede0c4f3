/*
 * A callback that writes a fixed boolean into a Compose MutableState. Mode 0 stores true, and
 * every other mode value stores false. The choice is made on each call from the mode fixed at
 * construction.
 */
package app.collection.menu;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanSetter implements Function0 {
    public final MutableState flag;
    public final int mode;

    public BooleanSetter(MutableState mutableBooleanState, int mode) {
        this.mode = mode;
        this.flag = mutableBooleanState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
