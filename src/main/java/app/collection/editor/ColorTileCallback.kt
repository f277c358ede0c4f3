package app.collection.editor

/** The screen a [ColorTile] reports a user's colour pick to (the collection editor). */
interface ColorTileCallback
