/*
 * Contract for asking whether the device is online, stopping monitoring, and receiving change
 * callbacks.
 */
package app.network.connectivity

interface ConnectivityMonitor {

  fun isOnline(): Boolean

  fun shutdown()

  interface ConnectivityListener {

    fun onConnectivityChanged(isOnline: Boolean)
  }
}
