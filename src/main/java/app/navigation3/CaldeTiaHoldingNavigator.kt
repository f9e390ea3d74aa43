/*
 * Starts CaldeTiaTalveRaActivity sliding up over the current screen, which stays still through the
 * no_change exit animation.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.caldetia.activity.CaldeTiaTalveRaActivity

class CaldeTiaHoldingNavigator(
    private val activity: Activity
) {
    fun navigate() {
        val intent = Intent(activity, CaldeTiaTalveRaActivity::class.java)

        activity.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.slide_in_all_the_way_up,
            R.anim.no_change,
        )
    }
}
