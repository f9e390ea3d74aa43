/*
 * Starts CaldeTiaActivity with a bundle describing how to restore it. LoginNavigator builds the
 * intent, and the chosen enter and exit animations are then applied, fading by default.
 */
package app.navigation3

import android.app.Activity
import androidx.annotation.AnimRes
import androidx.core.os.bundleOf
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import com.alrato.caldetia.presentation.main.activities.CaldeTiaActivity
import com.alrato.caldetia.shared.analytics.alteno.models.LocationMethod
import app.deeplink.LoginNavigator

class CaldeTiaLauncher(
    private val activity: Activity,
    private val restoreStatus: RestoreStatus = RestoreStatus.Onboarding(),
    private val shouldClearPreviousShop: Boolean = false,
    private val branchIdFromDeepLink: String? = null,
    private val locationMethod: String? = null,
    @AnimRes private val enterAnimation: Int = android.R.anim.fade_in,
    @AnimRes private val exitAnimation: Int = android.R.anim.fade_out
) {
    fun start() {
        // The deep-link branch id and location method are wrapped in BranchId and LocationMethod
        // only when present. Null inputs still go in under their keys as null values. The default
        // RestoreStatus.Onboarding is created anew for each launcher.
        val bundle = bundleOf(
            "should_clear_previous_map_value" to shouldClearPreviousShop,
            "restore_status_value" to restoreStatus,
            "branch_id_from_deeplink" to branchIdFromDeepLink?.let(::BranchId),
            "location_method" to locationMethod?.let(::LocationMethod),
        )

        val intent = LoginNavigator.createIntent(CaldeTiaActivity::class.java, activity, bundle)
        activity.startActivity(intent)
        // overridePendingTransition must directly follow startActivity for the animations to apply
        // to this launch.
        activity.overridePendingTransition(
            enterAnimation,
            exitAnimation
        )
    }
}
