/*
 * Pairs a tracking category with whether it is switched on.
 */
package com.alrato.sdk.domain.core.privacysettings

data class PrivacySetting(
    val type: TrackingType,
    val toggled: Boolean
)
