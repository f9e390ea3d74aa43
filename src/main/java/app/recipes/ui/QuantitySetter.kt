/*
 * Passes each received quantity straight to the view model's item-click tracking; nothing is
 * stored.
 */
package app.recipes.ui

import app.ingredients.navigation.RecipeViewModel

internal class QuantitySetter(private val viewModel: RecipeViewModel) : (Int) -> Unit {
    override fun invoke(quantity: Int) = viewModel.trackItemClick(quantity)
}
