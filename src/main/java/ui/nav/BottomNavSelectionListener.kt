package ui.nav

import android.content.Context
import androidx.navigation.NavController

/**
 * A controller with no graph, that the bottom navigation is bound to while the main controller
 * navigates from code: the bottom navigation then neither follows nor drives that navigation.
 */
class BottomNavSelectionListener(context: Context) : NavController(context)
