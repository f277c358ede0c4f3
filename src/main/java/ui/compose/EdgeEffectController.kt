@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.compose

/** Compose material's pull-to-refresh state, whose onPull the dispatchers run. */
typealias EdgeEffectController = androidx.compose.material.pullrefresh.PullRefreshState
