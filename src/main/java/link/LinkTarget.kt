package link

/** What a report link points at; a span built on one keeps the default link styling and ignores clicks. */
interface LinkTarget
