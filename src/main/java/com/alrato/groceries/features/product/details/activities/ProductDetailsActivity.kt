/*
 * Product details screen built on ProductDetailsBaseActivity, which this subclass only configures:
 * a title, a presenter made from presenterArgument, a log tag and a progress callback that does
 * nothing.
 */
package com.alrato.groceries.features.product.details.activities

import com.alrato.groceries.R
import productdetails.ProductDetailsPresenter
import productdetails.ProductDetailsView

class ProductDetailsActivity :
    ProductDetailsBaseActivity(),
    ProductDetailsView {
    override val titleRes: Int = R.string.product_details_title

    override fun createPresenter(): ProductDetailsPresenter = ProductDetailsPresenter(presenterArgument)
    override val logTag: String = "ProductDetailsActivity"

    override fun showProgress(show: Boolean) {
        // Nothing to do
    }
}
