package app.widget

/**
 * A sheet shown over a widget: the [dialog] showing it, the [content] it holds, whether it is
 * [shown] and whether a show is [pending].
 */
class HandleRegistry {
    @JvmField
    var dialog: Any? = null

    @JvmField
    var content: Any? = null

    @JvmField
    var shown: Boolean = false

    @JvmField
    var pending: Boolean = false
}
