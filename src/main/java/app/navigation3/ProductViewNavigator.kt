/*
 * Returns an implicit ACTION_VIEW intent for the caller to start. The URI is built from
 * lineNumber, and the offer flag, product id and analytics params travel as extras.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation4.AppDeepLinks
import com.alrato.groceries.shared.analytics.models.RelayParams

/**
 * Builds a view intent for the product page deep link, marked as internal app navigation.
 */
class ProductViewNavigator(
    private val context: Context,
    private val productId: String,
    private val lineNumber: String,
    private val analyticsParams: RelayParams,
    private val showOnOffer: Boolean,
) {
    fun createIntent() = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(AppDeepLinks().productPage(lineNumber))
        putExtra("IS_INTERNAL_APP_NAVIGATION_EXTRA", true)
        // This key is camel-case, unlike the snake-case keys beside it, so the receiver must use
        // this exact spelling.
        putExtra("onOffer", showOnOffer)
        putExtra("product_line_number", productId)
        putExtra("product_analytics_arguments", analyticsParams)
    }
}
