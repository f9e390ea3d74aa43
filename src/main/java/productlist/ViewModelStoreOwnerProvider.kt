/*
 * Adapts a function that returns a ViewModelStoreOwner and calls it again on each invocation.
 */
package productlist

import androidx.lifecycle.ViewModelStoreOwner

/** Lambda: () -> ViewModelStoreOwner */
class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
