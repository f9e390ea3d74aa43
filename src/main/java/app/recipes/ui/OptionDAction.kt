/*
 * Click action that reports a screen view to the view model before dispatching the back navigation
 * event.
 */
package app.recipes.ui

import app.ingredients.navigation.NavigationAction
import app.ingredients.navigation.RecipeViewModel

internal class OptionDAction(private val viewModel: RecipeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.trackScreenView()
        viewModel.onEvent(NavigationAction.BackAction)
    }
}
