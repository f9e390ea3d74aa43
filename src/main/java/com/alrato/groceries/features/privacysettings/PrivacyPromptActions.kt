package com.alrato.groceries.features.privacysettings

/**
 * What the privacy settings prompt can ask of its view model.
 */
interface PrivacyPromptActions {
    fun dismissPrompt()
}
