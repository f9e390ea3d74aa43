package Bc

import android.app.Activity

/**
 * Closes the screen that hosts the caller: the activity finishes.
 */
class CloseScreenCommand(private val activity: Activity) {
    fun execute() {
        activity.finish()
    }
}
