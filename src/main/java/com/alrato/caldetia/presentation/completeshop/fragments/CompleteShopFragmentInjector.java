/*
 * Static helper that assigns the given FeatureToggleHelper to the CompleteShopFragment's
 * viewModelFactory field, without any checks.
 */
package com.alrato.caldetia.presentation.completeshop.fragments;

import app.featuretoggle.FeatureToggleHelper;

public final class CompleteShopFragmentInjector {
    public static void injectPresenter(CompleteShopFragment completeShopFragment, FeatureToggleHelper featureToggleHelper) {
        completeShopFragment.viewModelFactory = featureToggleHelper;
    }
}
