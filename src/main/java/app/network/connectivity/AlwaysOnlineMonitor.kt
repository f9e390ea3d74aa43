/*
 * ConnectivityMonitor that answers online to every query and has nothing to release.
 */
package app.network.connectivity

class AlwaysOnlineMonitor : ConnectivityMonitor {

  override fun isOnline(): Boolean = true

  override fun shutdown() {
    // No-op
  }
}
