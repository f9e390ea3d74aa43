package commands

import android.content.Context
import android.os.Bundle
import app.navigation3.ProductNavigator
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen

/**
 * Opens a product's details. [toBundle] gives the same arguments for navigating to the product
 * screen inside a navigation graph.
 */
class OpenProductDetailsCommand(
    context: Context,
    lineNumber: String,
    productId: String,
    hasPromotion: Boolean,
    promotionDescription: String?,
    position: Int,
    screen: FirebaseScreen,
    findingMethod: FindingMethod? = null,
) {
    private val navigator =
        ProductNavigator(
            context,
            lineNumber,
            productId,
            hasPromotion,
            promotionDescription,
            position,
            screen,
            findingMethod = findingMethod,
        )

    fun execute() {
        navigator.openProduct()
    }

    fun toBundle(): Bundle = navigator.arguments
}
