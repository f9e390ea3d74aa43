/*
 * Static helper that stores the given FeatureToggleHelper in the AccountFragment's
 * featureToggleHelper field, without any checks.
 */
package com.alrato.caldetia.presentation.account.fragments;

import app.featuretoggle.FeatureToggleHelper;

public final class AccountFragmentInjector {
    public static void injectPresenter(AccountFragment accountFragment, FeatureToggleHelper featureToggleHelper) {
        accountFragment.featureToggleHelper = featureToggleHelper;
    }
}
