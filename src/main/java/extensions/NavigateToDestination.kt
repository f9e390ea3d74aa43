package extensions

import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Follows the action only from the given destination, so a second tap after the navigation has
 * already happened does nothing.
 */
fun NavController.navigateToDestination(@IdRes currentDestinationId: Int, @IdRes actionId: Int) {
    if (currentDestination?.id == currentDestinationId) {
        navigate(actionId)
    }
}
