/*
 * Contract BaseQuickCheckQrCodeFragment.inject calls on the component to fill a
 * QuickCheckQrCodeFragment.
 */
package com.alrato.caldetia.presentation.quickcheckqrcode.fragments;

public interface QuickCheckQrCodeFragmentInjector {
    void injectQuickCheckQrCodeFragment(QuickCheckQrCodeFragment quickCheckQrCodeFragment);
}
