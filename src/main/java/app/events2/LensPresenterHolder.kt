/*
 * Wraps an ExplorerPresenter in a plain class, compared by identity, not content.
 */
package app.events2

import app.lens.actions.ExplorerPresenter

class LensPresenterHolder(
    val lensPresenter: ExplorerPresenter
)
