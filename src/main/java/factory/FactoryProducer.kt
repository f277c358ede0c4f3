package factory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.collection3.CollectionViewModelFactory

/**
 * Gives a collection screen the factory of its model, built from that fragment's arguments; which
 * model the factory makes follows the class the screen asks for. Every kind gives that factory.
 */
class FactoryProducer(private val fragment: Fragment, val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = CollectionViewModelFactory(fragment.arguments)
}
