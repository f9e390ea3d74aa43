/*
 * Contract that exposes network reachability as a current flag and as a stream, updated from
 * success and error reports.
 */
package app.caldetia.trolley

import kotlinx.coroutines.flow.Flow

interface NetworkStatusMonitor {
    val networkStatusFlow: Flow<Boolean>

    val isNetworkAvailable: Boolean

    suspend fun onNetworkAvailable()

    suspend fun reportError(error: Throwable)
}
