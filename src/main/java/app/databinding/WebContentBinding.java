/*
 * Abstract binding exposing a ProgressBar and a WebView as public final fields set from the
 * constructor; it passes 0 observed fields to ViewDataBinding and leaves the included app bar to
 * its subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final ProgressBar progressBar;
    public final WebView webView;

    static {
        LAYOUT_ID = 0;
    }

    public WebContentBinding(DataBindingComponent dataBindingComponent, View view, ProgressBar progressBar2, WebView webView2) {
        super(dataBindingComponent, view, 0);
        this.progressBar = progressBar2;
        this.webView = webView2;
    }
}
