/*
 * Callback the generated component implements to fill a TrolleyFragment's injected fields.
 */
package com.alrato.caldetia.presentation.trolley.fragments;

public interface TrolleyFragmentInjector {
    void injectTrolleyFragment(TrolleyFragment trolleyFragment);
}
