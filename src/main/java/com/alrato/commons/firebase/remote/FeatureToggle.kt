package com.alrato.commons.firebase.remote

import app.calbevik.RemoteFeatureFlag

/**
 * One declared feature toggle, as read from the feature_toggles_json string resource: the app's flag,
 * its Remote Config (and Realtime Database) key, and whether it is off in release builds or read only
 * from local config.
 */
data class FeatureToggle(
    val appId: RemoteFeatureFlag,
    val key: String,
    val isDisabledInRelease: Boolean = false,
    val isLocalConfig: Boolean = false
)
