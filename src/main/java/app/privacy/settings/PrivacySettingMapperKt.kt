/*
 * Maps a domain PrivacySetting to a UI toggle row, copying type and toggled state and attaching
 * the title and description the caller passes in.
 */
package app.privacy.settings

import com.alrato.sdk.domain.core.privacysettings.PrivacySetting
import privacysettings.UiPrivacySetting

fun PrivacySetting.toToggleItem(title: Int, description: Int): UiPrivacySetting =
    UiPrivacySetting(
        type = type,
        toggled = toggled,
        title = title,
        description = description
    )
