package screens

import androidx.fragment.app.Fragment

/** A screen whose navigation arguments are read lazily from its arguments bundle. */
abstract class ScreenFragment : Fragment()
