package com.alrato.groceries.features.trolley.fragments;

/**
 * inject() of TrolleyTabFragmentBase casts the fragment component to this type before calling injectTrolleyTabFragment.
 */
public interface TrolleyTabFragmentInjector {
  void injectTrolleyTabFragment(TrolleyFragment fragment);
}
