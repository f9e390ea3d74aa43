/*
 * Product nutrition screen that takes its title from a string resource, binds the model from
 * bindingModel() into its disclaimer layout during creation, and builds a NutritionPresenter from
 * lineNumber().
 */
package com.alrato.groceries.features.product.nutrition.activities

import android.os.Bundle
import com.alrato.groceries.R
import databinding.DisclaimerBinding
import nutrition.NutritionPresenter
import nutrition.NutritionView

class NutritionActivity : NutritionBaseActivity(), NutritionView {
    override val titleRes = R.string.product_nutrition_title

    override fun onCreate(savedInstanceState: Bundle?) {
        // The next step casts binding to DisclaimerBinding, so any other binding type fails with a
        // ClassCastException.
        super.onCreate(savedInstanceState)
        (binding as DisclaimerBinding).setModel(bindingModel())
    }

    override fun createPresenter() = NutritionPresenter(lineNumber())
    override val screenName get() = "NutritionActivity"

    override fun showProgress(show: Boolean) {}
}
