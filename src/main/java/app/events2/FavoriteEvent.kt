package app.events2

/** Posted on the SDK's bus after a favorite is added or removed, so that lists reload them. */
class FavoriteEvent
