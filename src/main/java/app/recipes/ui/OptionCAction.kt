/*
 * Click action that first reports a screen leave to the view model, then dispatches the account
 * navigation event.
 */
package app.recipes.ui

import app.ingredients.navigation.NavigationAction
import app.ingredients.navigation.RecipeViewModel

internal class OptionCAction(private val viewModel: RecipeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.trackScreenLeave()
        viewModel.onEvent(NavigationAction.AccountAction)
    }
}
