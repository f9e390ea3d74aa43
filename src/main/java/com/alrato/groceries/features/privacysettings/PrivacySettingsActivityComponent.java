/*
 * Injection entry point the activity base calls with a PrivacySettingsActivity.
 */
package com.alrato.groceries.features.privacysettings;

public interface PrivacySettingsActivityComponent {

    void injectPrivacySettingsActivity(PrivacySettingsActivity activity);
}
