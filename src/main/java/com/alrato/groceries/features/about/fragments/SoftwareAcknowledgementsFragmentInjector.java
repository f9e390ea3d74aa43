package com.alrato.groceries.features.about.fragments;

/**
 * HiltSoftwareAcknowledgementsFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface SoftwareAcknowledgementsFragmentInjector {
    void injectSoftwareAcknowledgementsFragment(SoftwareAcknowledgementsFragment fragment);
}
