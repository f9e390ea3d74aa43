package com.alrato.caldetia.presentation.talvera.fragments;

/**
 * The host's component is cast to this type to inject TalveRaFragment.
 */
public interface TalveRaFragment_GeneratedInjector {

    void inject(TalveRaFragment talveRaFragment);
}
