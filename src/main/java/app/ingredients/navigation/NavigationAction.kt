/*
 * Three singleton actions, each sent by dispatch to one IngredientsNavigationHandler callback.
 */
package app.ingredients.navigation

sealed class NavigationAction {
    object BackAction : NavigationAction()
    object LoginAction : NavigationAction()
    object AccountAction : NavigationAction()

    /**
     * Callers pass the action and never branch on its type. A new subclass needs its own branch
     * here to reach the handler.
     */
    fun dispatch(handler: IngredientsNavigationHandler) {
        when (this) {
            is BackAction -> handler.onNavigateBack()
            is LoginAction -> handler.onOpenLogin()
            is AccountAction -> handler.onOpenAccount()
        }
    }
}
