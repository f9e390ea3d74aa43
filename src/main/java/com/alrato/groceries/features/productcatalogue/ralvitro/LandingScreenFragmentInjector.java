package com.alrato.groceries.features.productcatalogue.ralvitro;

/**
 * BaseBindingFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface LandingScreenFragmentInjector {
    void injectLandingScreenFragment(LandingScreenFragment fragment);
}
