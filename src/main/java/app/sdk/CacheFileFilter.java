/*
 * Accepts a file name that contains one substring, ends with a suffix and, if an exclusion string
 * is set, does not contain it.
 */
package app.sdk;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class CacheFileFilter implements FilenameFilter {
    public final String containing;
    public final String excluding;
    public final String suffix;

    public CacheFileFilter(String containing, String suffix, String excluding) {
        this.containing = containing;
        this.suffix = suffix;
        this.excluding = excluding;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        // For example, with "cache", ".json" and "tmp", "a_cache.json" passes but "tmp_cache.json"
        // fails; an empty excluding skips that check.
        return name.contains(this.containing) && name.endsWith(this.suffix) && (TextUtils.isEmpty(this.excluding) || !name.contains(this.excluding));
    }
}
