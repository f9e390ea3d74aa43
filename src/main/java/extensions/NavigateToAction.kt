package extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Like navigateToDestination, with the arguments the action's destination reads.
 */
fun NavController.navigateToAction(@IdRes currentDestinationId: Int, @IdRes actionId: Int, args: Bundle) {
    if (currentDestination?.id == currentDestinationId) {
        navigate(actionId, args)
    }
}
