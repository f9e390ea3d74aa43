package com.alrato.groceries.features.registration.address.fragments;

/**
 * BaseBindingFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface AddressFormFragmentInjector {
    void injectAddressFormFragment(AddressFormFragment fragment);
}
