/*
 * Forwards a product click to ProductClickEventTracker, deriving the finding method from the
 * screen and passing null for the three arguments it has no value for.
 */
package com.alrato.groceries.features.voucherwallet.vouchers.fragments.viewmodel

import androidx.lifecycle.ViewModel
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.analytics.models.FindingMethod
import productclick.ProductClickEventTracker

class ProductClickViewModel(private val productClickEventTracker: ProductClickEventTracker) : ViewModel() {

    fun trackProductClick(
        lineNumber: String,
        price: Float?,
        screenName: FirebaseScreen,
        promotionDescription: String?,
        isSponsored: Boolean,
        position: Int,
    ) {
        val findingMethod = FindingMethod.fromScreen(screenName)
        // Arguments are positional, so their order must match trackClick's parameter list exactly.
        productClickEventTracker.trackClick(
            lineNumber,
            position,
            screenName,
            findingMethod,
            price,
            promotionDescription,
            null,
            null,
            isSponsored,
            null,
        )
    }
}
