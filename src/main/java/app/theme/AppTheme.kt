package app.theme

import androidx.compose.runtime.Composer
import app.collection.menu.ComposableCalls

/**
 * The app's Compose theme around content (a composable lambda taking the composer and its changed
 * flags): material3's MaterialTheme with its default colours, shapes and type. In the form the
 * Compose compiler gives a composable; changed is not read, MaterialTheme compares at run time.
 */
fun AppTheme(content: Any, composer: Composer, changed: Int) {
    ComposableCalls.materialTheme(content, composer)
}
