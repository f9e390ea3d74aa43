package closeflow

import android.app.Activity

/**
 * Closes the flow the screen belongs to by finishing its activity.
 */
class CloseFlowNavigator(private val activity: Activity) {
    fun navigate() {
        activity.finish()
    }
}
