/*
 * Displayable privacy setting holding its tracking type, toggle value and integer title and
 * description. Every type except ESSENTIAL counts as optional.
 */
package privacysettings

import com.alrato.sdk.domain.core.privacysettings.TrackingType

data class UiPrivacySetting(
    val type: TrackingType,
    val toggled: Boolean,
    val title: Int,
    val description: Int,
) {

    val isOptional: Boolean
        get() = type != TrackingType.ESSENTIAL
}
