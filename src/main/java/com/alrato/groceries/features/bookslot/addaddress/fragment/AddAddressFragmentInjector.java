package com.alrato.groceries.features.bookslot.addaddress.fragment;

/**
 * inject() of HiltAddAddressFragment casts the fragment component to this type before calling injectAddAddressFragment.
 */
public interface AddAddressFragmentInjector {
  void injectAddAddressFragment(AddAddressFragment fragment);
}
