/*
 * Callback the generated component implements to inject a CaldeTiaFragment instance.
 */
package com.alrato.caldetia.shared.fragments;

public interface FragmentComponent {
    void injectFragment(CaldeTiaFragment caldeTiaFragment);
}
