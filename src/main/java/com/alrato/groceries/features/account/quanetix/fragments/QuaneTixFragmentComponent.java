package com.alrato.groceries.features.account.quanetix.fragments;

/**
 * HiltQuaneTixFragment casts its component to this type to inject.
 */
public interface QuaneTixFragmentComponent {
    void inject(QuaneTixFragment quaneTixFragment);
}
