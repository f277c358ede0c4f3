package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import java.nio.ByteBuffer;
import java.util.function.Function;

import tags.LogTag;

/**
 * The app's merged helper under this shrunk name (not Glide's): the EULA that the app ships, set
 * by WaveEulaActivity before EulaActivity reads it (null means there is no EULA to show), and the
 * spinner that the app's progress bars turn, the font file an emoji font request maps, a
 * script runtime's null value, and an intent's text form.
 */
public final class c_2 {
    public static LogTag a;

    /** The more-vert icon (material's Icons.Filled.MoreVert), built once by the collection screen's icons. */
    public static androidx.compose.ui.graphics.vector.ImageVector b;

    /**
     * Gives a script runtime (app.scripting.V8Runtime) its one null value; the runtime sets it
     * when its class loads, as this class is built without the runtime's classes.
     */
    public static Function<Object, Object> nullValues;

    /** The null value (JsNullValue) of runtime: what a script returns for null or undefined. */
    @SuppressWarnings("unchecked")
    public static <T> T y(Object runtime) {
        return (T) nullValues.apply(runtime);
    }

    /** A spinner in the theme's accent color; a ProgressBar starts it as its indeterminate drawable. */
    public static Drawable z(Context context) {
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        drawable.setStyle(CircularProgressDrawable.DEFAULT);
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)) {
            drawable.setColorSchemeColors(accent.data);
        }
        return drawable;
    }

    /** The file at uri mapped read-only (the emoji font EmojiCompat reads), or null if it can't be opened. */
    public static ByteBuffer I(Context context, Uri uri) {
        return TypefaceCompatUtil.mmap(context, null, uri);
    }

    /** The intent as text, its action and extras included (what a share message's toString shows). */
    public static String J(Intent intent) {
        return intent.toUri(0);
    }
}
