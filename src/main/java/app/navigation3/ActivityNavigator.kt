/*
 * Starts a new activity of the given class from the current one, copying in the optional bundle as
 * extras, then finishes the current activity so the new screen replaces it.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class ActivityNavigator(
    private val activity: android.app.Activity,
    private val activityClass: Class<out Activity>,
    private val bundle: Bundle?,
) {
    fun open() {
        val newActivityIntent = Intent(activity, activityClass)
        bundle?.let { activityBundle ->
            newActivityIntent.putExtras(activityBundle)
        }
        activity.startActivity(newActivityIntent)
        // Finishing comes after startActivity, so the caller closes only once the new launch has
        // been requested.
        activity.finish()
    }
}
