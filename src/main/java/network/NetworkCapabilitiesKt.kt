/*
 * Extension helpers on network capabilities. The first maps the transport to a connectivity type,
 * checking Wi-Fi before cellular and treating anything else as offline. The second checks the
 * capabilities against required lists.
 */
package network

import android.net.NetworkCapabilities
import network2.ConnectivityType

internal fun NetworkCapabilities.toConnectivityType(): ConnectivityType {
    return when {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityType.CONNECTIVITY_WIFI
        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityType.CONNECTIVITY_MOBILE_DATA
        else -> ConnectivityType.CONNECTIVITY_OFFLINE
    }
}

internal fun NetworkCapabilities?.matchesCapabilitiesAndTransports(
    networkCapabilities: List<Int>,
    networkTransports: List<Int>,
): Boolean {
    // Returns true only for non-null capabilities that have every listed capability and at least
    // one listed transport. An empty capability list passes, but an empty transport list always
    // fails.
    return if (this != null) {
        val hasCapabilities = networkCapabilities.all { capability -> hasCapability(capability) }
        val hasTransports = networkTransports.any { transport -> hasTransport(transport) }
        hasCapabilities && hasTransports
    } else {
        false
    }
}
