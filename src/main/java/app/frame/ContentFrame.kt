package app.frame

import androidx.compose.runtime.Composer
import app.compose.lambda.ContentLambda

/** Renders a composable content block with the caller's composer. */
object ContentFrame {
    @Suppress("FunctionName")
    fun Render(content: ContentLambda, composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
