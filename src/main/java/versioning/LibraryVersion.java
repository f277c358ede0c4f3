/*
 * Value pairing a library name with a version string; equals and hashCode use both fields, so
 * equal pairs hash alike.
 */
package versioning;

import kotlin.text.g_2;

public final class LibraryVersion
{
    /**
     * The name of the library from which the version was taken.
     */
    public final String libraryName;

    /**
     * The exposed version of {@link #libraryName}.
     */
    public final String version;

    public LibraryVersion(String libraryName, String version)
    {
        this.libraryName = libraryName;
        // Only the version is checked: a null version makes construction fail with
        // NullPointerException, while libraryName is kept as given.
        if(version == null)
            throw new NullPointerException("Null version");
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(obj instanceof LibraryVersion)
        {
            LibraryVersion other = (LibraryVersion)obj;
            String libraryNameOther = other.libraryName;
            return this.libraryName.equals(libraryNameOther) && version.equals(other.version);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Multiplies the name hash, XOR-ed with a constant, by that constant, then XORs in the
        // version hash.
        return (((libraryName.hashCode() ^ 0xf4243) * 0xf4243) ^ version.hashCode());
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(libraryName);
        sb.append(", version=");
        return g_2.m(sb, version, "}");
    }
}
