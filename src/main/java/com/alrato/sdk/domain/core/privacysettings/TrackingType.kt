/*
 * Tracking categories that a PrivacySetting can toggle on or off.
 */
package com.alrato.sdk.domain.core.privacysettings

enum class TrackingType {
    ESSENTIAL,
    ANALYTICS
}
