package productlist

import androidx.lifecycle.viewmodel.CreationExtras as a_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner as s0_2
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * Supplies creation extras on demand; the owner is resolved only when the producer is absent or
 * returns null.
 */
class CreationExtrasLambda(private val extrasProducer: (() -> a_2)?, private val owner: Lazy<s0_2>) : Lambda<a_2>(0), () -> a_2 {
    override fun invoke(): a_2 {
        // Extras from the producer come first, then the owner's defaults, then the empty extras.
        extrasProducer?.invoke()?.let { return it }
        val storeOwner = owner.value
        val hasDefaultFactory = storeOwner as? HasDefaultViewModelProviderFactory
        return if (hasDefaultFactory != null) {
            hasDefaultFactory.defaultViewModelCreationExtras
        } else {
            a_2.Empty
        }
    }
}
