/*
 * Callbacks for back, login and account navigation, called by NavigationAction.dispatch.
 */
package app.ingredients.navigation

interface IngredientsNavigationHandler {
    fun onNavigateBack()
    fun onOpenLogin()
    fun onOpenAccount()
}
