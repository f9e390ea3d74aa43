package com.alrato.groceries.features.productcatalogue.category.fragment;

/**
 * inject() of CategoryFragmentBase casts the fragment component to this type before calling injectCategoryFragment.
 */
public interface CategoryFragmentInjector {
  void injectCategoryFragment(CategoryFragment fragment);
}
