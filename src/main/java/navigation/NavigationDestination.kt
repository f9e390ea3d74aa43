package navigation

/**
 * What a screen does for a destination id it is asked to open: navigate with an action from the
 * current screen, stay on the current screen, or leave it unhandled.
 */
sealed class NavigationDestination {

    /** Navigates with [navigateToId] from [currentScreenId]. */
    open class NavigationAction(
        currentDestinationId: Int,
        actionId: Int,
    ) : NavigationDestination() {
        val currentScreenId: Int = currentDestinationId
        val navigateToId: Int = actionId
    }

    /** The same navigation action under the name some screens use. */
    class Action(currentDestinationId: Int, actionId: Int) : NavigationAction(currentDestinationId, actionId)

    object Current : NavigationDestination()

    object Unhandled : NavigationDestination()
}
