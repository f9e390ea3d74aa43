package com.alrato.groceries.features.raltezo.nomembership.fragments;

/**
 * HiltRalteZoLinkJoinLandingFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface RalteZoLinkJoinLandingFragmentInjector {
    void injectRalteZoLinkJoinLandingFragment(RalteZoLinkJoinLandingFragment fragment);
}
