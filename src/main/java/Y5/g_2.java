package Y5;

import android.text.Spanned;
import android.widget.TextView;

/**
 * The app's merged helper Y5.g_2: here the bindings' text setter, B.
 */
public final class g_2 {
    private g_2() {
    }

    /**
     * Sets the text of a bound TextView, leaving it untouched when the text is unchanged, so that
     * a rebind keeps the view's selection and layout. A null text clears the view.
     */
    public static void B(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Styled text counts as changed when its spans change; plain text only when its characters do.
        if (text instanceof Spanned ? text.equals(old) : text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
