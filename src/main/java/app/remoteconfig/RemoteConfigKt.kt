package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.Firebase as FirebaseEntryPoint
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings as RemoteConfigSettings

/**
 * The receiver is not used; this always returns the default-app singleton from
 * FirebaseRemoteConfig.getInstance().
 */
fun FirebaseEntryPoint.remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

/**
 * Applies init to a fresh builder and builds, so each call starts from defaults.
 */
fun buildSettings(init: RemoteConfigSettings.Builder.() -> Unit): RemoteConfigSettings =
    RemoteConfigSettings.Builder().apply(init).build()
