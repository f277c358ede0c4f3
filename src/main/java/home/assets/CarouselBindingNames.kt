package home.assets

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerPagerBinding

/**
 * The cluster carousel's list under the name LayoutChangeListener (kind 0) reads it by: the
 * carousel's RecyclerPagerBinding holds it as listView.
 */
internal val RecyclerPagerBinding.assetClustersList: RecyclerView get() = listView
