/*
 * Text callback that first records a primary action on the view model, then forwards the text to
 * onText.
 */
package app.recipes.ui

import app.ingredients.navigation.RecipeViewModel

internal class TextInputHandler(
    private val viewModel: RecipeViewModel,
    private val onText: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.trackPrimaryAction()
        onText(text)
    }
}
