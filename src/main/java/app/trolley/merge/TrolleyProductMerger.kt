package app.trolley.merge

import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.product.toDomain
import favourites4.Favourite
import favourites4.findByLineNumber

/**
 * Merges trolley and favourites information into the list of products from a query result.
 *
 * @return list of products with trolley quantity, trolley internal ID, favourite status, and trolley default quantity set
 */
fun List<Product>.mergeWithTrolley(trolleyItems: List<CachedTrolleyItem>, favourites: List<Favourite>): List<Product> {
    // Output keeps the receiver's order and size; find takes the first trolley item whose
    // lineNumber matches.
    return map { product ->
        val trolleyItem = trolleyItems.find { it.lineNumber == product.lineNumber }

        val favourite = favourites.findByLineNumber(lineNumber = LineNumber(product.lineNumber))

        // Without a trolley item, quantity falls back to defaultQuantity, while internalId and
        // personalisedMessage keep the product's own values.
        product.copy(
            defaultQuantity = trolleyItem?.quantity?.toDomain() ?: product.defaultQuantity,
            internalId = trolleyItem?.internalId ?: product.internalId,
            personalisedMessage = trolleyItem?.personalisedMessage ?: product.personalisedMessage,
            isFavourite = favourite != null
        )
    }
}
