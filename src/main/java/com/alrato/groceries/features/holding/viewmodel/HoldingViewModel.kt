package com.alrato.groceries.features.holding.viewmodel

import androidx.lifecycle.ViewModel
import endpoints.UrlSource

class HoldingViewModel(
    private val environmentProvider: UrlSource
) : ViewModel() {

    // Read once when the view model is created
    private val environmentName: String = environmentProvider.getEnvironmentShortName()

    /**
     * The value fixed at construction is returned, so later changes in the provider are not seen
     * here.
     */
    fun getEnvironment(): String {
        return environmentName
    }
}
