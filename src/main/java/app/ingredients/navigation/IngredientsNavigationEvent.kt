/*
 * Navigation events for the ingredients flow: going home, opening login with an OAuth flag, or
 * showing given ingredients content.
 */
package app.ingredients.navigation

import app.ingredients.IngredientsContent

sealed interface IngredientsNavigationEvent {
    object NavigateToHome : IngredientsNavigationEvent
    data class NavigateToLoginScreen(val isOAuthEnabled: Boolean) : IngredientsNavigationEvent
    data class NavigateToIngredients(val ingredientsContent: IngredientsContent) : IngredientsNavigationEvent
}
