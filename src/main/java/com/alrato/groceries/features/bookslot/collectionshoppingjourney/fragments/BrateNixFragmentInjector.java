package com.alrato.groceries.features.bookslot.collectionshoppingjourney.fragments;

/**
 * inject() of BrateNixFragmentBase casts the fragment component to this type before calling injectBrateNixFragment.
 */
public interface BrateNixFragmentInjector {
  void injectBrateNixFragment(BrateNixFragment fragment);
}
