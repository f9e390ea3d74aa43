/*
 * Opens the personalised-message screen for a product through an activity result launcher, passing
 * the product, quantity, message mode, index and status bar style, with a scene transition
 * animation.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.activity.result.ActivityResultLauncher
import com.alrato.groceries.features.personalisedmessage.MessageMode
import com.alrato.groceries.features.personalisedmessage.PersonaliseMessageActivity
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity

class PersonaliseMessageNavigator(
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<Intent>,
    private val product: Product,
    private val quantity: Quantity,
    private val state: MessageMode,
    private val index: Int,
    private val isLightStatusBar: Boolean = true
) {

    fun openPersonaliseMessage() {
        val destination = PersonaliseMessageActivity::class.java

        val arguments = Intent(activity, destination)
            .putExtra("product", product)
            .putExtra("quantity", quantity)
            .putExtra("state", state)
            .putExtra("index", index)
            .putExtra("is_light_status_bar", isLightStatusBar)

        // Built without shared elements, so only the activity window transition applies.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity)

        // The result comes back to whatever callback the launcher was registered with, not to this
        // class.
        launcher.launch(arguments, options)
    }
}
