/*
 * Converts a UI toggle row back to a domain PrivacySetting, keeping only type and toggled state.
 */
package app.privacy.settings

import com.alrato.sdk.domain.core.privacysettings.PrivacySetting
import privacysettings.UiPrivacySetting

/**
 * A getter, so each access builds a new PrivacySetting.
 */
val UiPrivacySetting.toPrivacySetting: PrivacySetting
    get() = PrivacySetting(
        type = type,
        toggled = toggled
    )
