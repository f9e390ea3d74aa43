/*
 * Turns a six-argument product-line callback into a five-argument one by fixing the screen. Each
 * call passes line number, product id, completion flag, nullable item name and quantity through
 * unchanged, with the stored screen added last.
 */
package app.recipes.ui

import com.alrato.analytics.firebase.models.FirebaseScreen

internal class ProductLineForwarder(
    private val forward: (String, String, Boolean, String?, Int, FirebaseScreen) -> Unit,
    private val screen: FirebaseScreen,
) : (String, String, Boolean, String?, Int) -> Unit {
    override fun invoke(lineNumber: String, productId: String, isComplete: Boolean, itemName: String?, quantity: Int) =
        forward(lineNumber, productId, isComplete, itemName, quantity, screen)
}
