/*
 * Lists the actions a trolley conflict flow can take as a sealed interface, so an exhaustive when
 * must cover adding products, ingredient confirmation, a cached conflict trigger, cancel and
 * confirm.
 */
package app.conflict2

import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.shared.models.product.Product

sealed interface TrolleyConflictAction {
    data class AddToTrolleyConflicts(val products: List<Product>) : TrolleyConflictAction
    data class DisplayIngredientsConfirmation(val addAll: Boolean, val ingredientsCount: Int) : TrolleyConflictAction
    data class ConflictTriggerAction(val conflict: CachedConflict) : TrolleyConflictAction
    object CancelConflicts : TrolleyConflictAction
    object ConfirmConflicts : TrolleyConflictAction
}
