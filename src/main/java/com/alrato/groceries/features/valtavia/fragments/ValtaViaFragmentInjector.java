package com.alrato.groceries.features.valtavia.fragments;

/**
 * HiltValtaViaFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface ValtaViaFragmentInjector {
    void injectValtaViaFragment(ValtaViaFragment fragment);
}
