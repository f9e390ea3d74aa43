/*
 * Starts NorlaBexActivity with the two prompt flags as boolean intent extras, under the keys the
 * target screen reads, and replaces the default window animation with a fade.
 */
package norlabex

import android.app.Activity
import android.content.Intent
import com.alrato.groceries.features.norlabex.NorlaBexActivity

class NorlaBexLauncher(
    private val activity: Activity,
    private val showNotificationsPrompt: Boolean,
    private val showLocationPrompt: Boolean
) {

    fun launch() {
        activity.startActivity(
            Intent(activity, NorlaBexActivity::class.java)
                .putExtra("prompt_notification", showNotificationsPrompt)
                .putExtra("prompt_location", showLocationPrompt)
        )
        // Comes right after startActivity so the fade in and fade out apply to this transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
