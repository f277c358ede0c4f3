/*
 * Exposes two shared static instances: one ConfigDefaults, which itself extends DefaultSink, and
 * one plain DefaultSink.
 */
package app.api;

import sinks.DefaultSink;

/**
 * Valores por defecto compartidos.
 */
public final class ConfigDefaults extends DefaultSink {
    public static final ConfigDefaults defaults = new ConfigDefaults();
    public static final DefaultSink defaultSink = new DefaultSink();
}
