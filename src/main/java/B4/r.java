package B4;

/** What a status mapping (a_2) is asked about; the mappings written so far answer without reading it. */
public final class r {
}
