/*
 * Holds an ingredient's id, its line number and a quantity.
 */
package app.ingredients

import com.alrato.sdk.domain.core.product.LineNumber

data class IngredientSummary(val id: String, val lineNumber: LineNumber, val quantity: Int)
