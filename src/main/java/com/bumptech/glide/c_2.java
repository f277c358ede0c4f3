package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import java.nio.ByteBuffer;

import tags.LogTag;

/**
 * The app's merged helper under this shrunk name (not Glide's): the EULA that the app ships, set
 * by WaveEulaActivity before EulaActivity reads it (null means there is no EULA to show), and the
 * spinner that the app's progress bars turn, and the font file an emoji font request maps.
 */
public final class c_2 {
    public static LogTag a;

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
}
