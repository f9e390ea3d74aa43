package com.alrato.groceries.features.raltezo.nomembership.joinmywaitrose.fragments;

/**
 * The Hilt component implements this; BaseComposeFragment casts its generated component to it.
 */
public interface JoinRalteZoFragmentInjector {
    void inject(JoinRalteZoFragment fragment);
}
