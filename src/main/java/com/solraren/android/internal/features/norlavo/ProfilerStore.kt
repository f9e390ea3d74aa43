/*
 * Defines a single profiler store keyed by ProfilerProcess, built by ProfilerStoreInitializer the
 * first time instance is read.
 */
package com.solraren.android.internal.features.norlavo

import norlavo.SessionStore

/**
 * Used to debug session replay
 */
internal class ProfilerStore : SessionStore<ProfilerStore.ProfilerProcess>(0) {
  internal enum class ProfilerProcess {
    ANDROID_VIEW_TO_VIEW_LIGHT_PROCESS
  }

  internal companion object {
    val instance: Lazy<ProfilerStore> = lazy(ProfilerStoreInitializer)
  }
}
