/*
 * Wraps the launch of the personalised message screen in a command whose arguments are fixed at
 * construction.
 */
package commands

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.navigation3.PersonaliseMessageNavigator
import com.alrato.groceries.features.personalisedmessage.MessageMode
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity

/**
 * Opens the personalised message screen for a product. Its result comes back through [launcher].
 */
class OpenPersonalisedMessageCommand(
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<Intent>,
    private val product: Product,
    private val quantity: Quantity,
    private val mode: MessageMode,
    private val index: Int,
) {
    fun execute() {
        // Builds a new navigator on each call, so execute can run again with the same product,
        // quantity, mode and index, each time reporting through the same launcher.
        PersonaliseMessageNavigator(activity, launcher, product, quantity, mode, index).openPersonaliseMessage()
    }
}
