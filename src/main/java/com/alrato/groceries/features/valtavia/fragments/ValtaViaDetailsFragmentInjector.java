package com.alrato.groceries.features.valtavia.fragments;

/**
 * HiltValtaViaDetailsFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface ValtaViaDetailsFragmentInjector {
    void injectValtaViaDetailsFragment(ValtaViaDetailsFragment fragment);
}
