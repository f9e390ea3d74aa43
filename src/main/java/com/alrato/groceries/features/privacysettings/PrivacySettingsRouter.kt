/*
 * Declares a single navigation callback for leaving the privacy settings screen.
 */
package com.alrato.groceries.features.privacysettings

interface PrivacySettingsRouter {
    fun navigateBack()
}
