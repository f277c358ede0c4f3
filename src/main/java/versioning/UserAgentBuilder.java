/*
 * Formats LibraryVersion sets as space-separated name/version tokens. The constructor formats its
 * set once; getUserAgent returns that text alone when the registry's version set is empty.
 * Otherwise it adds a space and the registry's tokens, reading the set while synchronized on it.
 */
package versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentBuilder
{
    public final String versionString;
    public final VersionRegistry registry;

    public UserAgentBuilder(Set libraryVersions, VersionRegistry registry)
    {
        super();
        versionString = formatVersions(libraryVersions);
        this.registry = registry;
    }

    /**
     * For example, versions a 1.0 and b 2.0 give "a/1.0 b/2.0"; token order follows the set's
     * iterator, and an empty set gives an empty string.
     */
    public static String formatVersions(Set libraryVersions)
    {
        StringBuilder builder = new StringBuilder();
        Iterator it = libraryVersions.iterator();
        while(it.hasNext())
        {
            LibraryVersion next = (LibraryVersion)it.next();
            String libName = next.libraryName;

            builder.append(libName);
            builder.append('/');
            builder.append(next.version);
            if(it.hasNext())
                builder.append(' ');
        }
        String version = builder.toString();
        return version;
    }

    public final String getUserAgent()
    {
        VersionRegistry reg = registry;
        String versionString = this.versionString;
        Set versionSet = null;
        synchronized((HashSet)reg.versions)
        {
            versionSet = Collections.unmodifiableSet((HashSet)reg.versions);
        }

        if(versionSet.isEmpty())
            return versionString;

        StringBuilder builder = new StringBuilder();
        builder.append(versionString);
        builder.append(' ');

        reg = registry;
        versionSet = null;
        synchronized((HashSet)reg.versions)
        {
            versionSet = Collections.unmodifiableSet((HashSet)reg.versions);
        }
        builder.append(formatVersions(versionSet));
        versionString = builder.toString();
        return versionString;
    }
}
