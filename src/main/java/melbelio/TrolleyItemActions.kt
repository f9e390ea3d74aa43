package melbelio

import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import kotlinx.coroutines.flow.Flow
import trolley.checkout.TrolleyItemMetadata

/**
 * Trolley operations shared by product lists. Each call carries the item's index and metadata for
 * tracking.
 */
interface TrolleyItemActions {
    /**
     * Updates the quantity of an item in the trolley.
     *
     * @param product The product to update.
     * @param quantity The new quantity to set for the product.
     * @param metadata The trolley item metadata; including banner position, query and origin screen.
     * @param index The index of the product.
     * @param personalisedMessage A personalised message for the product, if any.
     */
    fun updateTrolleyItemQuantity(
        product: Product,
        quantity: Quantity,
        metadata: TrolleyItemMetadata,
        index: Int,
        personalisedMessage: String? = null,
    )

    /**
     * Adds an item to the trolley.
     *
     * @param product The product to be added.
     * @param quantity The quantity for the product.
     * @param metadata The trolley item metadata; including banner position, query and origin screen.
     * @param index The index of the product.
     */
    fun addTrolleyItem(
        product: Product,
        quantity: Quantity,
        metadata: TrolleyItemMetadata,
        index: Int,
    )

    /**
     * Emits quantity changes made through these actions.
     */
    fun onQuantityChanged(): Flow<Quantity>

    /**
     * Marks a trolley line as allowing or refusing substitution.
     */
    fun setSubstitution(internalId: Long, lineNumber: String, substitution: Boolean)
}
