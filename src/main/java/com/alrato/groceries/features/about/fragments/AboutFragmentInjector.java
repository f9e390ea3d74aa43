package com.alrato.groceries.features.about.fragments;

/**
 * HiltAboutFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface AboutFragmentInjector {
    void injectAboutFragment(AboutFragment fragment);
}
