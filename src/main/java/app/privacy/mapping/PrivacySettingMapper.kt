/*
 * Builds the cached form by storing the tracking type as its enum name and the toggle unchanged.
 */
package app.privacy.mapping

import com.alrato.sdk.domain.core.privacysettings.PrivacySetting
import com.alrato.sdk.services.privacysettings.local.model.CachedPrivacySetting

fun PrivacySetting.toCachedPrivacySetting() =
    CachedPrivacySetting(type.name, toggled)
