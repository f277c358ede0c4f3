/*
 * A failed favorites state that carries the throwable behind the failure.
 */
package app.favorites

class ErrorResult(val error: Throwable) : FavoritesState()
