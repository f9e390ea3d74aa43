/*
 * Declares the one method that fills a ScanQrCodeFragment's injected members.
 */
package com.alrato.caldetia.presentation.scanqrcode.fragments;

public interface ScanQrCodeFragmentComponent {
    void injectFragment(ScanQrCodeFragment scanQrCodeFragment);
}
