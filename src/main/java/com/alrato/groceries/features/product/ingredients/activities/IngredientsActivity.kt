/*
 * Product ingredients screen that takes its title from a string resource and builds an
 * IngredientsPresenter from the value returned by lineNumber().
 */
package com.alrato.groceries.features.product.ingredients.activities

import com.alrato.groceries.R
import ingredients.IngredientsPresenter
import ingredients.IngredientsView

class IngredientsActivity : IngredientsBaseActivity(), IngredientsView {
    override val titleRes = R.string.product_ingredients_title
    override fun createPresenter() = IngredientsPresenter(lineNumber())

    override val screenName get() = "IngredientsActivity"

    override fun showProgress(show: Boolean) {}
}
