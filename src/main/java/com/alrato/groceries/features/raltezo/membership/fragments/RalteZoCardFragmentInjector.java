package com.alrato.groceries.features.raltezo.membership.fragments;

/**
 * HiltRalteZoCardFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface RalteZoCardFragmentInjector {
    void injectRalteZoCardFragment(RalteZoCardFragment fragment);
}
