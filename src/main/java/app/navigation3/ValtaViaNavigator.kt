/*
 * Starts ValtaViaActivity with custom enter and exit animations from the given
 * TransitionAnimations. By default, the new screen slides all the way up while the old one fades
 * out.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import app.navigation5.TransitionAnimations
import com.alrato.groceries.R
import com.alrato.groceries.features.valtavia.activities.ValtaViaActivity

/**
 * Navigator class for Delivery Pass
 */
class ValtaViaNavigator(
    private val activity: Activity,
    private val animations: TransitionAnimations =
        TransitionAnimations(
            enter = R.anim.slide_in_all_the_way_up,
            exit = android.R.anim.fade_out,
        ),
) {
    fun open() {
        val intent = Intent(activity, ValtaViaActivity::class.java)
        // enter animates the incoming activity and exit the one being left. The options only take
        // effect because their bundle is passed to startActivity.
        val options = ActivityOptionsCompat.makeCustomAnimation(activity, animations.enter, animations.exit)
        activity.startActivity(intent, options.toBundle())
    }
}
