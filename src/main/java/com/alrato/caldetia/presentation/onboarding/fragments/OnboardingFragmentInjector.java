/*
 * Contract BaseOnboardingFragment.inject calls on the component to fill an OnboardingFragment.
 */
package com.alrato.caldetia.presentation.onboarding.fragments;

public interface OnboardingFragmentInjector {
    void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
