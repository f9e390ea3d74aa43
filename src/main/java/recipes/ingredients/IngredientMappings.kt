/*
 * Maps a remote ingredients summary either to a flat list of product line numbers or to one
 * IngredientSummary per ingredient. Both mappers drop unusable entries, then pass the result
 * through nullIfEmpty and requireNotNull, which throws IllegalArgumentException if it is null.
 */
package recipes.ingredients

import app.ingredients.IngredientSummary
import app.utils2.nullIfEmpty
import com.alrato.recipes.data.remote.model.ingredients.RemoteIngredientSummary
import com.alrato.recipes.data.remote.model.ingredients.RemoteIngredientsSummary
import com.alrato.sdk.domain.core.product.LineNumber

internal fun RemoteIngredientsSummary.toLineNumbers(): List<LineNumber> {
    return this.ingredients
        .mapNotNull { it.products }
        .flatMap { products ->
            products.mapNotNull {
                // A line number that LineNumber.of rejects by throwing is skipped rather than
                // failing the whole list.
                runCatching { LineNumber.of(it.lineNumber) }.getOrNull()
            }
        }
        .nullIfEmpty()
        .let { requireNotNull(it) }
}

private fun toIngredientItem(remoteIngredient: RemoteIngredientSummary): IngredientSummary? {
    // Only the first product counts; null or empty products give null, which the caller drops. A
    // LineNumber.of failure here propagates.
    return remoteIngredient.products?.firstOrNull()?.let { product ->
        IngredientSummary(
            id = remoteIngredient.id,
            lineNumber = LineNumber.of(product.lineNumber),
            quantity = product.quantity
        )
    }
}

internal fun RemoteIngredientsSummary.toIngredientItems(): List<IngredientSummary> {
    return this.ingredients
        .mapNotNull { toIngredientItem(it) }
        .nullIfEmpty()
        .let { requireNotNull(it) }
}
