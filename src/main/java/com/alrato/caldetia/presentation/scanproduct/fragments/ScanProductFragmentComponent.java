/*
 * Declares the one method that fills a ScanProductFragment's injected members.
 */
package com.alrato.caldetia.presentation.scanproduct.fragments;

public interface ScanProductFragmentComponent {
    void injectFragment(ScanProductFragment scanProductFragment);
}
