/*
 * Finishes an activity and, if either animation resource is nonzero, applies both as its closing
 * transition; @JvmOverloads lets Java callers omit them.
 */
package app.navigation

import android.app.Activity
import androidx.annotation.AnimRes

class ActivityFinisher @JvmOverloads constructor(
    private val activity: Activity,
    @AnimRes private val enterAnimation: Int = 0,
    @AnimRes private val exitAnimation: Int = 0,
) {
    fun finishWithTransition() {
        activity.finish()
        if (enterAnimation != 0 || exitAnimation != 0) {
            activity.overridePendingTransition(enterAnimation, exitAnimation)
        }
    }
}
