package com.alrato.groceries.features.account.changepassword.fragments;

/**
 * HiltChangePasswordFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface ChangePasswordFragmentInjector {
    void injectChangePasswordFragment(ChangePasswordFragment fragment);
}
