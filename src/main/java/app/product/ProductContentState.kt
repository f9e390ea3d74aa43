/*
 * Models the product body as loading, a typed error, or loaded details, one at a time.
 */
package app.product

import app.caldetia.errors.CaldeTiaError

sealed class ProductContentState {
    object Loading : ProductContentState()
    data class Error(val errorType: CaldeTiaError) : ProductContentState()
    data class Content(val productDetails: UiProductDetails) : ProductContentState()
}
