/*
 * Starts the card screen with its navigation graph, flow and source screen name, choosing a result
 * launcher, startActivityForResult or a plain start from which of redirectToOnResult, launcher and
 * requestCode are set.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardActivity
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow

class RalteZoCardNavigator(
    private val activity: Activity,
    private val sourceScreen: FirebaseScreen,
    private val flow: RalteZoCardFlow,
    private val requestCode: Int = 0,
    private val redirectToOnResult: String? = null,
    private val launcher: ActivityResultLauncher<Intent>? = null,
) {

    fun launchCard() {
        val arguments = Intent(activity, RalteZoCardActivity::class.java).apply {
            putExtra("nav_graph_id", R.navigation.my_alrato_card_nav_graph)
            putExtra("flow", flow)
            putExtra("firebaseScreen", sourceScreen.value)
        }

        // With a redirect target the screen is always started for a result: through the launcher
        // if given, otherwise with requestCode, which may still be the default 0.
        if (redirectToOnResult != null) {
            arguments.putExtra("redirect_to_on_result", redirectToOnResult)

            if (launcher != null) {
                launcher.launch(arguments)
            } else {
                activity.startActivityForResult(arguments, requestCode)
            }
        } else if (launcher != null) {
            launcher.launch(arguments)
        } else {
            // With no redirect and no launcher, a requestCode of 0 means no result is wanted, so
            // the defaults give a plain startActivity.
            if (requestCode == 0) {
                activity.startActivity(arguments)
            } else {
                activity.startActivityForResult(arguments, requestCode)
            }
        }
    }
}
