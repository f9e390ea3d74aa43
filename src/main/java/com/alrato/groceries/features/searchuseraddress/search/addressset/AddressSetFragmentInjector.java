package com.alrato.groceries.features.searchuseraddress.search.addressset;

/**
 * Generated component contract used by AddressSetFragmentBase's inject().
 */
public interface AddressSetFragmentInjector {
    void injectAddressSetFragment(AddressSetFragment fragment);
}
