/*
 * Declares the one method that fills a CaldeTiaTermsAndConditionsFragment's injected members.
 */
package com.alrato.caldetia.presentation.termsandconditions.fragments;

public interface TermsAndConditionsFragmentComponent {
    void injectFragment(CaldeTiaTermsAndConditionsFragment caldeTiaTermsAndConditionsFragment);
}
