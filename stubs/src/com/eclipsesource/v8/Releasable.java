// Stand-in for J2V8's com.eclipsesource.v8.Releasable (the handles the app closes).
package com.eclipsesource.v8;

import java.io.Closeable;

public interface Releasable extends Closeable {

    @Override
    void close();

    void release();
}
