/*
 * Pairs an ingredient summary with its product detail, which may be null.
 */
package app.ingredients

import com.alrato.sdk.services.search.client.model.BatchProductDetail

data class IngredientProductDetails(val ingredientSummary: IngredientSummary, val product: BatchProductDetail?)
