package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import I1.c_2;
import I1.i_2;

/**
 * Web content screen with a progress bar and a web view. LAYOUT_ID is always 0.
 */
public abstract class WebContentBinding extends i_2 {
    public static final int LAYOUT_ID;
    public final ProgressBar progressBar;
    public final WebView webView;

    static {
        LAYOUT_ID = 0;
    }

    public WebContentBinding(c_2 dataBindingComponent, View view, ProgressBar progressBar2, WebView webView2) {
        super((int) 0, view, dataBindingComponent);
        this.progressBar = progressBar2;
        this.webView = webView2;
    }
}
