// Stand-in for J2V8's com.eclipsesource.v8.utils.MemoryManager, under the name the shrunk app
// gives it: it keeps the handles its runtime creates (e) until they are released.
package V7;

import java.util.ArrayList;

import com.eclipsesource.v8.ReferenceHandler;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Value;

public class a_2 {

    /** Released. */
    public boolean b;
    /** The runtime. */
    public final V8 c;
    /** The handles created since this manager was made and not yet released. */
    public final ArrayList<V8Value> e = new ArrayList<>();

    private final ReferenceHandler handler;

    public a_2(V8 v8) {
        c = v8;
        handler = new ReferenceHandler() {
            @Override
            public void v8HandleCreated(V8Value object) {
                e.add(object);
            }

            @Override
            public void v8HandleDisposed(V8Value object) {
                for (int i = 0; i < e.size(); i++) {
                    if (e.get(i) == object) {
                        e.remove(i);
                        return;
                    }
                }
            }
        };
        v8.addReferenceHandler(handler);
    }

    /** Ends the scope: releases the handles it keeps and stops keeping new ones. */
    public void release() {
        if (b) {
            return;
        }
        c.removeReferenceHandler(handler);
        for (V8Value value : new ArrayList<>(e)) {
            if (!value.isReleased()) {
                value.close();
            }
        }
        e.clear();
        b = true;
    }
}
