/*
 * Product disclaimer screen built on DisclaimerBaseActivity. It adds a title, a presenter made
 * from presenterArgument, a log tag, an ignored progress callback and a close icon.
 */
package com.alrato.groceries.features.product.disclaimer.activities

import com.alrato.groceries.R
import solvatro.DisclaimerPresenter
import solvatro.DisclaimerView

class DisclaimerActivity :
    DisclaimerBaseActivity(),
    DisclaimerView {
    override val titleRes: Int = R.string.product_disclaimer_title

    override fun initToolbar() {
        super.initToolbar()
        // Set after super.initToolbar() so it applies on top of the base toolbar setup.
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_close)
    }

    override fun createPresenter(): DisclaimerPresenter = DisclaimerPresenter(presenterArgument)
    override val logTag: String = "DisclaimerActivity"

    override fun showProgress(show: Boolean) {
        // Nothing to do
    }
}
