package com.alrato.groceries.features.product.image.activities;


/**
 * ScreenFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface ProductImageZoomFragmentInjector {
    void injectProductImageZoomFragment(ProductImageZoomFragment fragment);
}
