package com.alrato.groceries.features.account.changeemail.fragments;

/**
 * HiltChangeEmailFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface ChangeEmailFragmentInjector {
    void injectChangeEmailFragment(ChangeEmailFragment fragment);
}
