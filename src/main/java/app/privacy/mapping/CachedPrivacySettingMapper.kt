/*
 * Turns a cached privacy setting back into the domain setting, keeping its toggle as is.
 */
package app.privacy.mapping

import com.alrato.sdk.domain.core.privacysettings.PrivacySetting
import com.alrato.sdk.domain.core.privacysettings.TrackingType
import com.alrato.sdk.services.privacysettings.local.model.CachedPrivacySetting

/**
 * valueOf needs the stored type to be an exact TrackingType name, or it throws
 * IllegalArgumentException.
 */
fun CachedPrivacySetting.toPrivacySetting(): PrivacySetting =
    PrivacySetting(TrackingType.valueOf(this.type), this.toggled)
