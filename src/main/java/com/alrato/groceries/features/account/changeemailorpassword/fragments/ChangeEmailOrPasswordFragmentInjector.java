package com.alrato.groceries.features.account.changeemailorpassword.fragments;

/**
 * HiltChangeEmailOrPasswordFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface ChangeEmailOrPasswordFragmentInjector {
    void injectChangeEmailOrPasswordFragment(ChangeEmailOrPasswordFragment fragment);
}
