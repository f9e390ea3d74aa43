package com.alrato.groceries.features.raltezo.nomembership.success.fragments;

/**
 * The Hilt component implements this; HiltRalteZoSuccessFragment casts its generated component to
 * it.
 */
public interface RalteZoSuccessFragmentInjector {
    void inject(RalteZoSuccessFragment fragment);
}
