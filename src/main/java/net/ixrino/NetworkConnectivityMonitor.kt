/*
 * Turns ConnectivityManager network callbacks into a flow of ConnectivityType values. The callback
 * listener rewrites a map of available networks, each with its last known capabilities, inside one
 * MutableStateFlow. The type flow keeps only states taken while listening and waits for a 2-second
 * quiet period. It then maps the active network's entry to a type, drops repeats and records
 * current and previous types before sharing the result. startMonitoring and stopMonitoring flip
 * the listening flag and register or unregister the callback; repeat calls return early.
 */
package net.ixrino

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import logging.Logger
import network.toConnectivityType
import network2.ConnectivityType
import network2.CurrentNetworkState
import okhttp3.internal.toImmutableMap

class NetworkConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val logger: Logger,
    private val coroutineScope: CoroutineScope
) : ConnectivityMonitor {

    companion object {
        private const val TAG_NETWORK_CONNECTIVITY_MONITOR = "NetworkConnectivityMonitoring"
    }

    /**
     * Lateinit: reading currentType or previousType before the shared flow has emitted once throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var currentType: ConnectivityType
        private set
    override lateinit var previousType: ConnectivityType
        private set

    private val requiredCapabilities = listOf(
        NetworkCapabilities.NET_CAPABILITY_INTERNET,
        NetworkCapabilities.NET_CAPABILITY_VALIDATED
    )

    private val requiredTransports = listOf(
        NetworkCapabilities.TRANSPORT_WIFI,
        NetworkCapabilities.TRANSPORT_CELLULAR
    )

    /**
     * The request needs both capabilities. Its transports match a network that has any one of
     * them, so a Wi-Fi or a cellular network can satisfy it.
     */
    private val networkRequest: NetworkRequest = NetworkRequest.Builder().apply {
        requiredCapabilities.forEach {
            addCapability(it)
        }

        requiredTransports.forEach {
            addTransportType(it)
        }

        // Drop the default not-VPN requirement so VPN networks match too
        removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
    }.build()

    private val networkCallback = NetworkCallbackListener()

    private val networkState = MutableStateFlow(CurrentNetworkState())

    private val validatedFlow: Flow<Boolean> =
        CapabilityMatchFlow(networkState.debounce(2_000))
            .shareIn(
                coroutineScope,
                started = SharingStarted.WhileSubscribed(5_000),
                replay = 1
            )

    /**
     * Debounce keeps only the last state of a 2-second burst of callbacks. distinctUntilChanged
     * turns WIFI, WIFI, CELLULAR into WIFI, CELLULAR. Eager sharing starts collection at
     * construction, so onEach updates the types even with no subscriber, once per value.
     */
    override val connectivityTypeFlow =
        ConnectivityTypeFlow(ConnectivityStateFlow(networkState).debounce(2_000))
            .distinctUntilChanged()
            .onEach {
                updateConnectivityType(it)
            }
            .shareIn(
                coroutineScope,
                started = SharingStarted.Eagerly,
                replay = 1
            )

    private fun updateConnectivityType(newConnectivityType: ConnectivityType) {
        logger.logDebug(
            TAG_NETWORK_CONNECTIVITY_MONITOR,
            message = "updateConnectivityType - newConnectivityType($newConnectivityType)"
        )

        // On the first emission previous and current both take the new value. For example, WIFI
        // first gives previous WIFI and current WIFI. CELLULAR next gives previous WIFI and
        // current CELLULAR.
        previousType = if (this::currentType.isInitialized) {
            currentType
        } else {
            newConnectivityType
        }

        currentType = newConnectivityType
    }

    override fun startMonitoring() {
        // Already listening: the same callback is not registered a second time.
        if (networkState.value.isListening) {
            return
        }

        // Start from a fresh state
        networkState.update {
            CurrentNetworkState().copy(isListening = true)
        }

        logger.logDebug(TAG_NETWORK_CONNECTIVITY_MONITOR, message = "startMonitoringNetworkState")

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun stopMonitoring() {
        if (!networkState.value.isListening) {
            return
        }

        // The network map is kept, but with isListening false the state filter drops later states,
        // so the type flow holds its last value.
        networkState.update { state ->
            state.copy(isListening = false)
        }

        logger.logDebug(TAG_NETWORK_CONNECTIVITY_MONITOR, message = "stopMonitoringNetworkState")

        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private class ConnectivityStateFlow(
        private val upstream: Flow<CurrentNetworkState>
    ) : Flow<CurrentNetworkState> {
        override suspend fun collect(collector: FlowCollector<CurrentNetworkState>) {
            upstream.collect(
                ConnectivityStateCollector(collector)
            )
        }

        private class ConnectivityStateCollector(
            private val collector: FlowCollector<CurrentNetworkState>
        ) : FlowCollector<CurrentNetworkState> {

            override suspend fun emit(value: CurrentNetworkState) {
                // States taken while not listening are swallowed, not forwarded.
                if (value.isListening) {
                    collector.emit(value)
                }
            }
        }
    }

    private inner class CapabilityMatchFlow(
        private val upstream: Flow<CurrentNetworkState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(
                CapabilityMatchCollector(collector)
            )
        }

        private inner class CapabilityMatchCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<CurrentNetworkState> {

            override suspend fun emit(value: CurrentNetworkState) {
                collector.emit(value.matchesNetwork(requiredCapabilities, requiredTransports))
            }
        }
    }

    private inner class ConnectivityTypeFlow(
        private val upstream: Flow<CurrentNetworkState>
    ) : Flow<ConnectivityType> {

        override suspend fun collect(collector: FlowCollector<ConnectivityType>) {
            upstream.collect(
                ConnectivityTypeCollector(collector)
            )
        }

        private inner class ConnectivityTypeCollector(
            private val collector: FlowCollector<ConnectivityType>
        ) : FlowCollector<CurrentNetworkState> {
            override suspend fun emit(value: CurrentNetworkState) {
                // The type is chosen from the system's current active network, not from the
                // networks in the emitted state. No active network means offline. If the active
                // network is missing from the map or still has null capabilities, nothing is
                // emitted and the last type stands.
                val activeNetwork = connectivityManager.activeNetwork
                val connectivityType = if (activeNetwork == null) {
                    ConnectivityType.CONNECTIVITY_OFFLINE
                } else {
                    value.availableNetworks[activeNetwork]?.toConnectivityType()
                }

                if (connectivityType != null) {
                    collector.emit(connectivityType)
                }
            }
        }
    }

    private inner class NetworkCallbackListener : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            logger.logDebug(
                TAG_NETWORK_CONNECTIVITY_MONITOR,
                message = "NetworkCallback - onAvailable network($network)"
            )

            // A network first enters with null capabilities until onCapabilitiesChanged fills them
            // in. Each update builds a new map, so states already emitted are never changed in
            // place.
            networkState.getAndUpdate { state ->
                state.copy(availableNetworks = state.availableNetworks.toMutableMap().apply {
                    //Initial value
                    this[network] = null
                }.toImmutableMap())
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            logger.logDebug(
                TAG_NETWORK_CONNECTIVITY_MONITOR,
                message = "NetworkCallback onCapabilitiesChanged - network($network); networkCapabilities($networkCapabilities)"
            )

            networkState.getAndUpdate { state ->
                state.copy(
                    availableNetworks = state.availableNetworks.toMutableMap().apply {
                        // Replaces the previous capabilities for this network, or adds the entry
                        // if onAvailable was not seen.
                        this[network] = networkCapabilities
                    }.toImmutableMap()
                )
            }
        }

        override fun onLost(network: Network) {
            logger.logDebug(
                TAG_NETWORK_CONNECTIVITY_MONITOR,
                message = "NetworkCallback - onLost network($network)"
            )

            networkState.getAndUpdate { state ->
                state.copy(
                    availableNetworks = state.availableNetworks.toMutableMap().apply {
                        // Removing an unknown network leaves the map equal to before.
                        remove(network)
                    }.toImmutableMap()
                )
            }
        }
    }
}
