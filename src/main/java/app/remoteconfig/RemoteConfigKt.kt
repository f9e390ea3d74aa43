/*
 * Kotlin helpers for Remote Config: a Firebase extension returning the default
 * FirebaseRemoteConfig instance, and a builder that applies a settings lambda.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun Firebase.remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

fun buildSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
