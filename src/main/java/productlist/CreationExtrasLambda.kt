/*
 * Wraps an optional extras producer and a lazy ViewModel owner as a zero-argument function
 * returning CreationExtras, so it can be passed wherever an extras producer is expected.
 */
package productlist

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(private val extrasProducer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Extras from the producer come first, then the owner's defaults, then the empty extras.
        extrasProducer?.invoke()?.let { return it }
        // The lazy owner is resolved only when no producer was given.
        val storeOwner = owner.value
        val hasDefaultFactory = storeOwner as? HasDefaultViewModelProviderFactory
        return if (hasDefaultFactory != null) {
            hasDefaultFactory.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
