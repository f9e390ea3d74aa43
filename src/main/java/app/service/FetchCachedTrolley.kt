/*
 * Loads the cached trolley from the repository, suspending until it returns.
 */
package app.service

import com.alrato.database.feature.trolley.model.CachedTrolley

suspend fun fetchCachedTrolley(repo: TrolleyRepository2): CachedTrolley = repo.loadTrolley()
