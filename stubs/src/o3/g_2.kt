package o3

/** Stands in for an internal store of Bugsnag's core (the served library keeps it internal), as a decompiled step hands it on. */
class g_2
