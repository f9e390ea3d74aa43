package net.ixrino

import kotlinx.coroutines.flow.Flow
import network2.ConnectivityType

/**
 * [ConnectivityMonitor] tracks the current and previous [ConnectivityType] of the device and
 * exposes its changes as a flow.
 */
interface ConnectivityMonitor {
    val currentType: ConnectivityType
    /**
     * Flow of [ConnectivityType]
     *
     * Emits only unique values
     *
     */
    val connectivityTypeFlow: Flow<ConnectivityType>
    /**
     * The type held before the latest change of currentType.
     */
    val previousType: ConnectivityType

    /**
     * Start network connectivity monitoring
     *
     */
    fun startMonitoring()

    /**
     * Counterpart of startMonitoring.
     */
    fun stopMonitoring()
}
