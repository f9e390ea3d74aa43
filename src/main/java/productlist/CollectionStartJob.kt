/*
 * Launches the fragment's view-effect collection and view-state collection as two concurrent
 * coroutines in the given scope.
 */
package productlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CollectionStartJob(
    private val fragment: ProductsListFragment,
    private val scope: CoroutineScope
) {
    /**
     * Returns at once, and each collector keeps running until its flow ends or the scope is
     * cancelled.
     */
    fun start() {
        scope.launch {
            ViewEffectCollectionJob(fragment).collectViewEffects()
        }
        scope.launch {
            ViewStateCollectionJob(fragment).collectViewStates()
        }
    }
}
