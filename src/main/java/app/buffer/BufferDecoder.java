/*
 * Transformer that either passes its input factory through (kind 0, the DEFAULT) or reads the byte
 * buffer held inside the factory's result and returns its bytes as a ByteArrayValue. The byte path
 * walks a fixed chain of casts, so the result must be a ResultHolder whose payload is a
 * BufferHolder.
 */
package app.buffer;

import blobs.ByteArrayValue;

import holder.BufferHolder;
import holder.ResultHolder;

import buffers.BufferCache;
import buffers.HeapBufferView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import options.TransformOptions;

import resource.LazyViewFactory;

public final class BufferDecoder implements Transformer {
  public static final BufferDecoder DEFAULT = new BufferDecoder(0);

  public final int kind;

  public BufferDecoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final LazyViewFactory transform(LazyViewFactory viewFactory, TransformOptions options) {
    switch (kind) {
      case 0:
        // Kind 0 hands the input back unchanged.
        return viewFactory;
      default:
        // A read-only view keeps the copying below from moving the holder's own buffer position.
        ByteBuffer buffer =
            ((BufferHolder)
                        ((ResultHolder) viewFactory.get())
                            .wrapper
                            .payload)
                    .data
                    .buffer
                    .asReadOnlyBuffer();
        // Read only to make sure BufferCache is initialised.
        AtomicReference bufferRef = BufferCache.bufferRef;
        HeapBufferView preHeapView;
        // Only a writable heap buffer exposes its backing array; otherwise array() would throw.
        if (!buffer.isReadOnly() && buffer.hasArray()) {
          preHeapView = new HeapBufferView(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
          preHeapView = null;
        }
        byte[] bytes;
        // When the backing array starts at offset 0 and the limit covers all of it, that array is
        // returned as is, shared with the buffer rather than copied.
        if (preHeapView != null && preHeapView.offset == 0) {
            byte[] array = (byte[]) preHeapView.array;
            if (preHeapView.limit == array.length) {
                bytes = buffer.array();
            } else {
                // Copies the first limit bytes starting at index 0, whatever the current position;
                // a limit of 10 gives a 10-byte array.
                ByteBuffer duplicate = buffer.asReadOnlyBuffer();
                byte[] array1 = new byte[duplicate.limit()];
                ((Buffer) duplicate).position(0);
                duplicate.get(array1);
                bytes = array1;
            }
        } else {
            ByteBuffer tgtRef = buffer.asReadOnlyBuffer();
            byte[] array2 = new byte[tgtRef.limit()];
            ((Buffer) tgtRef).position(0);
            tgtRef.get(array2);
            bytes = array2;
        }
        return new ByteArrayValue(bytes);
    }
  }
}
