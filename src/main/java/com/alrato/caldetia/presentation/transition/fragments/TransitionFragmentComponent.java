/*
 * Declares the one method that fills a TransitionFragment's injected members.
 */
package com.alrato.caldetia.presentation.transition.fragments;

public interface TransitionFragmentComponent {
    void injectFragment(TransitionFragment transitionFragment);
}
