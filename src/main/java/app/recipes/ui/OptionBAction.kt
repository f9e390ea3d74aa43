/*
 * Click action that first records the secondary-action event on the view model, then sends the
 * login navigation event.
 */
package app.recipes.ui

import app.ingredients.navigation.NavigationAction
import app.ingredients.navigation.RecipeViewModel

internal class OptionBAction(private val viewModel: RecipeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.trackSecondaryAction()
        viewModel.onEvent(NavigationAction.LoginAction)
    }
}
