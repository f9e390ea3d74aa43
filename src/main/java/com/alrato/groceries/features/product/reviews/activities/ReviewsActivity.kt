/*
 * Product reviews screen that takes its title from a string resource and builds its
 * ReviewsPresenter from two intent extras.
 */
package com.alrato.groceries.features.product.reviews.activities

import com.alrato.groceries.R
import reviews.ReviewsPresenter
import reviews.ReviewsView

class ReviewsActivity : ReviewsBaseActivity(), ReviewsView {
    override val titleRes = R.string.product_reviews_title

    /**
     * A missing LINE_NUMBER_EXTRA becomes an empty string and a missing IS_ENTERTAINING becomes
     * false, so the presenter never gets null.
     */
    override fun createPresenter() = ReviewsPresenter(
        intent.getStringExtra("LINE_NUMBER_EXTRA").orEmpty(),
        intent.getBooleanExtra("IS_ENTERTAINING", false)
    )

    override val screenName get() = "ReviewsActivity"

    override fun showProgress(show: Boolean) {}
}
