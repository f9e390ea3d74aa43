/*
 * An immutable snapshot of network monitoring: whether listening is on and the capabilities known
 * for each available network. It is used to test whether any network has the required capabilities
 * and transports.
 */
package network2

import android.net.Network
import android.net.NetworkCapabilities
import network.matchesCapabilitiesAndTransports

data class CurrentNetworkState(
    val isListening: Boolean = false,
    val availableNetworks: Map<Network, NetworkCapabilities?> = mapOf(),
) {

    private fun hasMatchingNetwork(networkCapabilities: List<Int>, networkTransports: List<Int>): Boolean {
        // Entries with null capabilities never match, and the first match returns at once.
        availableNetworks.forEach { entry -> if (entry.value?.matchesCapabilitiesAndTransports(networkCapabilities, networkTransports) == true) return true }
        return false
    }

    fun matchesNetwork(networkCapabilities: List<Int>, networkTransports: List<Int>): Boolean {
        // While not listening the result is false even if the map still holds networks.
        return isListening && hasMatchingNetwork(networkCapabilities, networkTransports)
    }
}
