package app.lambdas

import androidx.lifecycle.ViewModelStoreOwner

/** Produces the owner of a shared view model by calling [producer] (kind 29: the parent fragment). */
class ProducerLambda(private val producer: () -> Any?, private val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
