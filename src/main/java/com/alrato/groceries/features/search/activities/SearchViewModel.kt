/*
 * Defines the view model contract the results fragment uses: trolley price updates, a feature
 * flag, a search reset and onboarding callbacks.
 */
package com.alrato.groceries.features.search.activities

import androidx.lifecycle.LiveData
import com.alrato.sdk.domain.core.product.Price
import app.analytics.events4.OnboardingCardListener

interface SearchViewModel : OnboardingCardListener {
    val priceData: LiveData<Price>
    val hasSearchFeatures: Boolean
    fun resetSearch()
}
