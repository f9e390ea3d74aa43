package com.alrato.termsandconditions;

/**
 * HiltTermsAndConditionsFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface TermsAndConditionsFragmentInjector {
    void injectTermsAndConditionsFragment(TermsAndConditionsFragment fragment);
}
