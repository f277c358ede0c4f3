/*
 * Implements TextInputService around one Android view. The constructor keeps the view and a lazily
 * built helper from A.a_2 over this instance with 27. LazyThreadSafetyMode.NONE takes no lock, so
 * concurrent first reads can build it more than once.
 */
package ui.input2;

import F0.w_2;

import M0.E_2;
import M0.d_2;

import V2.l_2;

import android.graphics.Matrix;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ViewTextInputHelper implements TextInputService {
    public final Lazy lazyHelper;
    public final View view;

    public ViewTextInputHelper(View view, w_2 owner) {
        new l_2(view);
        // Choreographer.getInstance() throws on a thread without a Looper, so construction needs
        // such a thread.
        Choreographer.getInstance();
        this.view = view;
        long initialRange = E_2.b;
        d_2 text = new d_2("");
        new TextFieldValue(text, initialRange);
        int defaultValue = InputDefaults.value;
        new ArrayList<>();
        this.lazyHelper = LazyKt.lazy(LazyThreadSafetyMode.NONE, new A.a_2(this, 27));
        new CursorAnchorInfo.Builder();
        new Matrix();
    }
}
