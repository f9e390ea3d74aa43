package viewedproducts

import app.melbelio.ViewedProduct
import com.alrato.analytics.firebase.models.FirebaseScreen

/**
 * What a screen with product lists reports as products scroll into view: each viewed product, and
 * the start of a screen or search session whose viewed products are sent in batches.
 */
interface ViewedProductsHandler {
    fun onProductViewed(viewedProduct: ViewedProduct?)

    suspend fun sendViewedProducts(screen: FirebaseScreen?, searchTerm: String?, sourcePage: String?)

    suspend fun onScreenSearched(screen: FirebaseScreen, searchTerm: String?) {
        sendViewedProducts(screen, searchTerm, null)
    }
}
