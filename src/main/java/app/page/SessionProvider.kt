package app.page

/**
 * The per-session part of the provider registry; callers cast it to the session type they need.
 */
interface SessionProvider
