package app.grid

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.dp

/** The columns of the collection screen's grid: as many as fit, each at least 160dp wide. */
class CollectionGridCells : GridCells by GridCells.Adaptive(160.dp)
