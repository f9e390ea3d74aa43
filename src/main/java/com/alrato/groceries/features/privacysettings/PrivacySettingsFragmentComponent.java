/*
 * Injection entry point a component offers for a PrivacySettingsFragment.
 */
package com.alrato.groceries.features.privacysettings;

public interface PrivacySettingsFragmentComponent {

    void injectPrivacySettingsFragment(PrivacySettingsFragment fragment);
}
