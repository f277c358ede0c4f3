/*
 * A shared function object whose invoke always returns false.
 */
package ui.nav

class FalseSupplier : () -> Any {

    companion object {
        val instance = FalseSupplier()
    }

    override operator fun invoke(): Any {
        return false
    }
}
