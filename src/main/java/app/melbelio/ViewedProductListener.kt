/*
 * Notified when viewed products are cleared or one entry changes.
 */
package app.melbelio

interface ViewedProductListener {

    fun onViewedProductsCleared()

    fun onViewedProductChanged(viewedProduct: ViewedProduct)
}
