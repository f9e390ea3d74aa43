/*
 * Turns products that conflict with a recipe into the conflicts view state. For each product, it
 * finds the trolley item and the favourite with the same line number. It copies the trolley
 * quantity, ids and message onto the product and sets the favourite flag. It then wraps a copy of
 * the product at its default quantity as product content.
 */
package app.trolley.conflict

import app.mapping.orZeroQuantity
import kotlinx.collections.immutable.toPersistentList
import app.trolley.content.ProductItem
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.product.toDomain
import favourites4.Favourite
import favourites4.findByLineNumber
import recipe.conflicts.RecipeIngredientsConflictsViewState
import trolley4.findByLineNumber

class TrolleyConflictMapper {

    fun mergeConflicts(
        conflictProductsData: List<Product>,
        trolleyItems: List<CachedTrolleyItem>,
        favouriteItems: List<Favourite>,
    ): RecipeIngredientsConflictsViewState {
        val conflictProducts = conflictProductsData.map { product ->

            val internalId = product.lineNumber

            // Favourites are matched through a LineNumber wrapper, while trolley items are matched
            // by the raw value.
            val favouriteItem = favouriteItems.findByLineNumber(LineNumber(internalId))

            val trolleyItem = trolleyItems.findByLineNumber(internalId)

            // apply mutates the input Product objects themselves before a copy of each one is
            // wrapped.
            product.apply {
                // With no matching trolley item, the product's existing trolley fields are left as
                // they were.
                trolleyItem?.let { item ->
                    trolleyQuantity = item.quantity.toDomain()
                    trolleyItemId = item.trolleyItemId
                    this.internalId = item.internalId
                    personalisedMessage = item.personalisedMessage
                }
                // Set on every product, so a product with no matching favourite becomes
                // not-favourite.
                isFavourite = favouriteItem != null
            }.let { product ->
                val quantity = product.defaultQuantity

                // The order quantity comes from defaultQuantity passed through orZeroQuantity, not
                // from the trolley quantity set above.
                OrderProduct(product.copy(), quantity.orZeroQuantity())
            }.let { orderProduct ->
                ProductItem.ProductContent(
                    orderProduct,
                )
            }
        }.toPersistentList()

        // Keeps the order of conflictProductsData; an empty input gives a state with an empty
        // list.
        return RecipeIngredientsConflictsViewState(conflictProducts)
    }

    fun empty(): RecipeIngredientsConflictsViewState = RecipeIngredientsConflictsViewState()
}
