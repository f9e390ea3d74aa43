/*
 * Declares the one method that fills a SplashScreenFragment's injected members.
 */
package com.alrato.caldetia.presentation.splashscreen.fragments;

public interface SplashScreenFragmentComponent {
    void injectFragment(SplashScreenFragment splashScreenFragment);
}
