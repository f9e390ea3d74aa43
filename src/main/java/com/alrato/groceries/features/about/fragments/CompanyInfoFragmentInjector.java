package com.alrato.groceries.features.about.fragments;

/**
 * HiltCompanyInfoFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface CompanyInfoFragmentInjector {
    void injectCompanyInfoFragment(CompanyInfoFragment fragment);
}
