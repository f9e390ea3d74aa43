package com.alrato.groceries.features.loyalty.vouchers.fragments;

/**
 * inject() of LoyaltyHubFragmentBase casts the fragment component to this type before calling injectLoyaltyHubFragment.
 */
public interface LoyaltyHubFragmentInjector {
  void injectLoyaltyHubFragment(LoyaltyHubFragment fragment);
}
