package com.alrato.groceries.features.productcatalogue.promotion.fragment;

/**
 * inject() of PromotionFragmentBase casts the fragment component to this type before calling injectPromotionFragment.
 */
public interface PromotionFragmentInjector {
  void injectPromotionFragment(PromotionFragment fragment);
}
