package com.alrato.groceries.features.productcatalogue.categories.fragment;

/**
 * inject() of CategoriesFragmentBase casts the fragment component to this type before calling injectCategoriesFragment.
 */
public interface CategoriesFragmentInjector {
  void injectCategoriesFragment(CategoriesFragment fragment);
}
