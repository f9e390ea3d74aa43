/*
 * Tracks viewed products in a stream started per screen, with an optional search term and source
 * page, and follows tab changes.
 */
package app.melbelio

import com.alrato.analytics.firebase.models.FirebaseScreen

interface ViewedProductStream {

    fun trackViewedProduct(viewedProduct: ViewedProduct)

    suspend fun initViewedProductsStream(screen: FirebaseScreen, searchTerm: String? = null, sourcePage: String? = null)

    fun onTabSelected(tabName: String)
}
