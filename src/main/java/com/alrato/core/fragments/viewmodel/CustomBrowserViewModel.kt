/*
 * Answers the three BrowserActions checks by passing each straight to an injected helper, holding
 * no state and adding no rules of its own.
 */
package com.alrato.core.fragments.viewmodel

import androidx.lifecycle.ViewModel
import urlprovider.UrlProvider
import com.alrato.core.fragments.BrowserActions
import buildtype.BuildTypeHelper
import featuretoggle.FeatureToggleHelper

/**
 * Open, so a subclass can override any of these checks.
 */
open class CustomBrowserViewModel(
    private val buildTypeHelper: BuildTypeHelper,
    private val featureToggleHelper: FeatureToggleHelper,
    private val urlProvider: UrlProvider
) : ViewModel(), BrowserActions {
    override fun isBuildTypeAllowed(): Boolean = buildTypeHelper.isBuildTypeAllowed()

    override fun isFeatureEnabled(): Boolean = featureToggleHelper.isFeatureEnabled()

    override fun isUrlAllowed(url: String) = urlProvider.isUrlAllowed(url)
}
