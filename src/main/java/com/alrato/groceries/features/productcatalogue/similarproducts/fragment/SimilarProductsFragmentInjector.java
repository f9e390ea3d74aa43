package com.alrato.groceries.features.productcatalogue.similarproducts.fragment;

/**
 * HiltSimilarProductsFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface SimilarProductsFragmentInjector {
    void injectSimilarProductsFragment(SimilarProductsFragment fragment);
}
