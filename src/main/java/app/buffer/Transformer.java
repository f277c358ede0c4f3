/*
 * Contract for turning one lazy view factory into another, given transform options.
 */
package app.buffer;

import options.TransformOptions;

import resource.LazyViewFactory;

public interface Transformer {
  LazyViewFactory transform(LazyViewFactory firstFactory, TransformOptions options);
}
