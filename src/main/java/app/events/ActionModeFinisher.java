/*
 * Reacts to the start, cancel and end of a view animation on the held view. Start calls
 * ActionBarContextView.a on the view and clears the canceled flag, and cancel sets the flag. End,
 * only when the flag is clear, sets the view's q field to null and hands savedVisibility to
 * ActionBarContextView.b. The flag makes an end that follows a cancel, with no new start between
 * them, do nothing.
 */
package app.events;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.collection.CallbackQueue;
import app.lazy.QueuedCallback;
import app.view.ViewAnimationListener;

public final class ActionModeFinisher implements ViewAnimationListener {

    public final Object view;
    /**
     * Value handed on at the end; the ActionBarContextView constructor leaves it at its default 0.
     */
    public int savedVisibility;

    public boolean canceled;

    public ActionModeFinisher(ActionBarContextView aV) {
        view = aV;
        canceled = false;
    }

    public ActionModeFinisher(FloatingActionButton fab) {
        savedVisibility = FloatingActionButton.VISIBLE;
        canceled = false;

        view = fab;
    }

    public ActionModeFinisher() {
        savedVisibility = -1;
        view = new CallbackQueue(new QueuedCallback[16]);
    }

    @Override
    public void onAnimationEnd() {
        if (canceled) return;
        ActionBarContextView v = ((ActionBarContextView) view);
        v.q = null;
        ActionBarContextView.b(v, savedVisibility);
    }

    @Override
    public void onAnimationCancel() {
        canceled = true;
    }

    @Override
    public void onAnimationStart() {
        ActionBarContextView.a(((ActionBarContextView) view));
        canceled = false;
    }
}
