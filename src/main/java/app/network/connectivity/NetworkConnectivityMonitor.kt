/*
 * Tracks whether any network with the internet capability exists and pushes each change to one
 * listener. Construction registers a callback for internet-capable networks. Each available or
 * lost event rescans all networks and reports the combined result, while isOnline rescans on
 * demand without the listener. shutdown unregisters the same callback registered at construction.
 */
package app.network.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class NetworkConnectivityMonitor(
  private val connectivityManager: ConnectivityManager,
  private val listener: ConnectivityMonitor.ConnectivityListener
) : ConnectivityMonitor {

  private val callback = object : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      recomputeOnlineState(network, true)
    }

    override fun onLost(network: Network) {
      recomputeOnlineState(network, false)
    }
  }

  init {
    connectivityManager.registerNetworkCallback(
      NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
      callback
    )
  }

  /**
   * A null capabilities result counts as not capable.
   */
  private fun isInternetCapable(network: Network): Boolean {
    val capabilities = connectivityManager.getNetworkCapabilities(network)
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
  }

  private fun recomputeOnlineState(network: Network, isOnline: Boolean) {
    // The event's own network is judged by the passed flag, not by a capability lookup, so a lost
    // network counts as offline even if it is still listed. If that was the only internet-capable
    // network, the listener gets false.
    val anyOnline = connectivityManager.allNetworks.any { other ->
      if (other == network) {
        isOnline
      } else {
        isInternetCapable(other)
      }
    }

    listener.onConnectivityChanged(anyOnline)
  }

  override fun isOnline(): Boolean {
    return connectivityManager.allNetworks.any { isInternetCapable(it) }
  }

  override fun shutdown() {
    connectivityManager.unregisterNetworkCallback(callback)
  }
}
