/*
 * An empty final subclass of JsChart; all behaviour is inherited.
 */
package futures;

public final class CustomViewHolder extends JsChart {
}
