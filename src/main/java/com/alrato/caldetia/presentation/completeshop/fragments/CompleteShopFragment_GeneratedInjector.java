/*
 * Declares inject, through which an implementer supplies a CompleteShopFragment's dependencies.
 */
package com.alrato.caldetia.presentation.completeshop.fragments;

public interface CompleteShopFragment_GeneratedInjector {

    void inject(CompleteShopFragment completeShopFragment);
}
