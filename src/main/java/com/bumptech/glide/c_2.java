package com.bumptech.glide;

import tags.LogTag;

/**
 * The app's merged helper under this shrunk name (not Glide's): the EULA that the app ships, set
 * by WaveEulaActivity before EulaActivity reads it (null means there is no EULA to show).
 */
public final class c_2 {
    public static LogTag a;
}
