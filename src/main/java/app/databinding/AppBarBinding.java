package app.databinding;

import android.view.View;

import I1.i_2;

/**
 * Base for the app bar binding; it passes its arguments straight through.
 */
public abstract class AppBarBinding extends i_2 {
    public AppBarBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
