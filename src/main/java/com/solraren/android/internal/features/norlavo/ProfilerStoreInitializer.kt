/*
 * Factory that the lazy ProfilerStore.instance calls to build the store.
 */
package com.solraren.android.internal.features.norlavo

internal val ProfilerStoreInitializer: () -> ProfilerStore = {
  ProfilerStore()
}
