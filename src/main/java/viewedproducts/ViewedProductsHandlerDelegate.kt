package viewedproducts

import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductStream
import com.alrato.analytics.firebase.models.FirebaseScreen

/**
 * Passes viewed products to the impression stream, which batches them into item list events.
 * A null product and a null screen are ignored.
 */
class ViewedProductsHandlerDelegate(private val viewedProductStream: ViewedProductStream) : ViewedProductsHandler {
    override fun onProductViewed(viewedProduct: ViewedProduct?) {
        if (viewedProduct != null) {
            viewedProductStream.trackViewedProduct(viewedProduct)
        }
    }

    override suspend fun sendViewedProducts(screen: FirebaseScreen?, searchTerm: String?, sourcePage: String?) {
        if (screen != null) {
            viewedProductStream.initViewedProductsStream(screen, searchTerm, sourcePage)
        }
    }
}
