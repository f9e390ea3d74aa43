/*
 * Contract BaseQuadeVoFragment.inject calls on the component to fill a QuadeVoFragment.
 */
package com.alrato.caldetia.presentation.quadevo.fragments;

public interface QuadeVoFragmentInjector {
    void injectQuadeVoFragment(QuadeVoFragment quadeVoFragment);
}
