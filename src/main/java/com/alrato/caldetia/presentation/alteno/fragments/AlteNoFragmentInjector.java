/*
 * Contract AlteNoFragmentBase.inject calls on the component to fill an AlteNoFragment.
 */
package com.alrato.caldetia.presentation.alteno.fragments;

public interface AlteNoFragmentInjector {
    void injectAlteNoFragment(AlteNoFragment alteNoFragment);
}
