package com.alrato.groceries.features.productcatalogue.offers.fragment;

/**
 * inject() of OffersFragmentBase casts the fragment component to this type before calling injectOffersFragment.
 */
public interface OffersFragmentInjector {
  void injectOffersFragment(OffersFragment fragment);
}
